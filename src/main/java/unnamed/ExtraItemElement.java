/*
 * Writes an ExtraItemElement as a safe-parcel object header with no fields, and reads one by
 * checking that header and jumping to its end, so the parcel is left just past the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A safe-parcel object whose fields no caller reads: it travels as an empty object.
 */
public final class ExtraItemElement extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ExtraItemElement> CREATOR = new Parcelable.Creator<ExtraItemElement>() {
        @Override
        public ExtraItemElement createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new ExtraItemElement();
        }

        @Override
        public ExtraItemElement[] newArray(int size) {
            return new ExtraItemElement[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The length is filled in as 0, because nothing is written between beginning and finishing
        // the header.
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
