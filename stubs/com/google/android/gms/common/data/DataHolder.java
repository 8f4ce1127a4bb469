package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Closeable;

/**
 * Stand-in for the Google Play services DataHolder (not served): a Parcelable holder of results
 * whose public field e is its status code, and which can be closed.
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

    /** The status code. */
    public final int e;
    private boolean closed;

    public DataHolder(int statusCode) {
        this.e = statusCode;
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
        parcel.writeInt(e);
        parcel.writeInt(closed ? 1 : 0);
    }
}
