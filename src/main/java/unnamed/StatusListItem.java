/*
 * Marks a safe-parcel object that carries no fields: writing emits just an empty object header,
 * and reading jumps past whatever that object held.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A safe-parcel object whose fields no caller reads: it travels as an empty object.
 */
public final class StatusListItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusListItem> CREATOR = new Parcelable.Creator<StatusListItem>() {
        @Override
        public StatusListItem createFromParcel(Parcel parcel) {
            // The reader moves the position straight to the object's end, so any fields a writer
            // put inside are skipped unread.
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new StatusListItem();
        }

        @Override
        public StatusListItem[] newArray(int size) {
            return new StatusListItem[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens and at once closes the header, so the parcel holds an object with zero fields.
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
