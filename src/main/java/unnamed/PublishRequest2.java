/*
 * Parcels a PublishRequest2 as a bare object header whose length is 0; reading checks that header
 * and moves to the end it gives, skipping anything the object holds.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A safe-parcel object whose fields no caller reads: it travels as an empty object.
 */
public final class PublishRequest2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PublishRequest2> CREATOR = new Parcelable.Creator<PublishRequest2>() {
        @Override
        public PublishRequest2 createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new PublishRequest2();
        }

        @Override
        public PublishRequest2[] newArray(int size) {
            return new PublishRequest2[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Beginning and finishing the header with nothing between them fills its length in as 0.
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
