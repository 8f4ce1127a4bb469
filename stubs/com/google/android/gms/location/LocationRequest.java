package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Google Play services LocationRequest (play-services-location needs
 * play-services-base, left out with GoogleApiClient, which see): a Parcelable location update
 * interval in milliseconds, compared by value.
 */
public final class LocationRequest implements Parcelable {
    public static final Parcelable.Creator<LocationRequest> CREATOR = new Parcelable.Creator<LocationRequest>() {
        @Override
        public LocationRequest createFromParcel(Parcel parcel) {
            return new LocationRequest(parcel.readLong());
        }

        @Override
        public LocationRequest[] newArray(int size) {
            return new LocationRequest[size];
        }
    };

    private final long interval;

    public LocationRequest(long interval) {
        this.interval = interval;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocationRequest && interval == ((LocationRequest) o).interval;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(interval);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(interval);
    }
}
