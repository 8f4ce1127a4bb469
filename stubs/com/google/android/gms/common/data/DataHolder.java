package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Closeable;

/**
 * Stand-in for the Google Play services DataHolder (in play-services-base, left out with
 * GoogleApiClient, which see): a Parcelable holder of results with a status code, which can be
 * closed.
 */
public final class DataHolder implements Parcelable, Closeable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel parcel) {
            DataHolder holder = new DataHolder(parcel.readInt());
            holder.closed = parcel.readInt() != 0;
            return holder;
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };

    private final int statusCode;
    private boolean closed;

    public DataHolder(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(statusCode);
        parcel.writeInt(closed ? 1 : 0);
    }
}
