package com.google.android.gms.nearby.messages.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Google Play services Nearby SubscribeRequest (not served): a Parcelable request
 * whose fields no caller here reads, so it travels empty.
 */
public final class SubscribeRequest implements Parcelable {
    public static final Parcelable.Creator<SubscribeRequest> CREATOR = new Parcelable.Creator<SubscribeRequest>() {
        @Override
        public SubscribeRequest createFromParcel(Parcel parcel) {
            return new SubscribeRequest();
        }

        @Override
        public SubscribeRequest[] newArray(int size) {
            return new SubscribeRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
