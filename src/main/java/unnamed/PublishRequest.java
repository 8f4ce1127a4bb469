/*
 * Writes a PublishRequest as a safe-parcel object header with no fields, and reads one by checking
 * the header and jumping to its end, so the parcel is left just after the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A safe-parcel object whose fields no caller reads: it travels as an empty object.
 */
public final class PublishRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PublishRequest> CREATOR = new Parcelable.Creator<PublishRequest>() {
        @Override
        public PublishRequest createFromParcel(Parcel parcel) {
            // Jumping to the end that validateObjectHeader returns passes over any fields inside
            // the object.
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new PublishRequest();
        }

        @Override
        public PublishRequest[] newArray(int size) {
            return new PublishRequest[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
