/*
 * Marks a safe-parcel object that carries no fields: writeToParcel emits only an empty object
 * header, and CREATOR moves the position to the header's end, ignoring anything inside.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A safe-parcel object whose fields no caller reads: it travels as an empty object.
 */
public final class UnpublishRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UnpublishRequest> CREATOR = new Parcelable.Creator<UnpublishRequest>() {
        @Override
        public UnpublishRequest createFromParcel(Parcel parcel) {
            // Setting the position to the end the header gives passes over any fields inside, so
            // the next object in the parcel reads from the right place.
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new UnpublishRequest();
        }

        @Override
        public UnpublishRequest[] newArray(int size) {
            return new UnpublishRequest[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opening and at once closing the header writes an object of zero fields.
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
