/*
 * Parcels a FilterRequest as nothing but a safe-parcel object header of length 0; reading it back
 * checks the header and skips to the end the header gives, leaving the parcel after the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A safe-parcel object whose fields no caller reads: it travels as an empty object.
 */
public final class FilterRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FilterRequest> CREATOR = new Parcelable.Creator<FilterRequest>() {
        @Override
        public FilterRequest createFromParcel(Parcel parcel) {
            // Skipping to the returned end means fields inside the object, if any, are passed over
            // rather than read.
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new FilterRequest();
        }

        @Override
        public FilterRequest[] newArray(int size) {
            return new FilterRequest[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
