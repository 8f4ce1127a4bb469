/*
 * Writes an ItemCreatorElement as an empty safe-parcel object header and reads one by checking
 * that header and jumping to its end, so nothing inside the object is read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A safe-parcel object whose fields no caller reads: it travels as an empty object.
 */
public final class ItemCreatorElement extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ItemCreatorElement> CREATOR = new Parcelable.Creator<ItemCreatorElement>() {
        @Override
        public ItemCreatorElement createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new ItemCreatorElement();
        }

        @Override
        public ItemCreatorElement[] newArray(int size) {
            return new ItemCreatorElement[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opening and closing the header back to back makes its length field come out as 0.
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
