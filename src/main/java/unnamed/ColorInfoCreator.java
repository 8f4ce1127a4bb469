/*
 * Converts Schema.ColorInfo to and from a Parcel in the SafeParcel tagged-field layout. write
 * emits an object header, then field 1 (id), 2 (color) and 3 (name), and closes the header.
 * createFromParcel walks the tagged fields up to the object's end and builds a ColorInfo from
 * them. Both sides must keep the same id-to-field mapping, or values land in the wrong members.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ColorInfoCreator implements Parcelable.Creator {
    static void write(Schema.ColorInfo colorInfo, Parcel parcel) {
        // n is the token from beginObjectHeader and must be handed unchanged to endObjectHeader
        // after the last field.
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, colorInfo.id);
        ParcelWriter.writeString(parcel, 2, colorInfo.color, false);
        ParcelWriter.writeString(parcel, 3, colorInfo.name, false);
        ParcelWriter.endObjectHeader(parcel, n);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string = null;
        // n is the end position of this object's data, and the loop reads fields only up to it.
        int n = SafeParcelReader.validateObjectHeader(parcel);
        int n2 = 0;
        String string2 = null;
        while (parcel.dataPosition() < n) {
            int n3 = parcel.readInt();
            // The low 16 bits of each header int are the field id, and the full int goes to the
            // reader so it can find the field's length. A field missing from the parcel leaves id
            // at 0 and the strings null.
            switch (n3 & 0xFFFF) {
                case 1:
                    n2 = SafeParcelReader.readInt(parcel, n3);
                    continue;
                case 2:
                    string2 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 3:
                    string = SafeParcelReader.createString(parcel, n3);
                    continue;
            }
            SafeParcelReader.skipUnknownField(parcel, n3);
        }
        // Ending past n means a field ran over the object's bounds, so the parcel is rejected.
        if (parcel.dataPosition() != n) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + n, parcel);
        }
        return new Schema.ColorInfo(n2, string2, string);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Schema.ColorInfo[n];
    }
}
