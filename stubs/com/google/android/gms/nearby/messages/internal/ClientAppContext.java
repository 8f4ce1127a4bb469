package com.google.android.gms.nearby.messages.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Stand-in for the Google Play services Nearby ClientAppContext (not served): the Parcelable
 * identity of the calling app (its package name), compared by value.
 */
public final class ClientAppContext implements Parcelable {
    public static final Parcelable.Creator<ClientAppContext> CREATOR = new Parcelable.Creator<ClientAppContext>() {
        @Override
        public ClientAppContext createFromParcel(Parcel parcel) {
            return new ClientAppContext(parcel.readString());
        }

        @Override
        public ClientAppContext[] newArray(int size) {
            return new ClientAppContext[size];
        }
    };

    public final String packageName;

    public ClientAppContext(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClientAppContext && Objects.equals(packageName, ((ClientAppContext) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
    }
}
