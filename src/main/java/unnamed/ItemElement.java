/*
 * Turns an ItemElement into a safe-parcel object header of length 0, and back by checking the
 * header and moving to the object's end, past anything it holds.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A safe-parcel object whose fields no caller reads: it travels as an empty object.
 */
public final class ItemElement extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ItemElement> CREATOR = new Parcelable.Creator<ItemElement>() {
        @Override
        public ItemElement createFromParcel(Parcel parcel) {
            // The position validateObjectHeader returns is the end of the object, so setting it
            // skips the whole body.
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new ItemElement();
        }

        @Override
        public ItemElement[] newArray(int size) {
            return new ItemElement[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
