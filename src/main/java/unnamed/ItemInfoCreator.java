/*
 * Converts Schema.ItemInfo to and from a Parcel with five tagged fields: 1 id, 2 count, and 3 to 5
 * the strings name, title and value. write brackets them with an object header. createFromParcel
 * collects fields by id until the header's end and builds the ItemInfo in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ItemInfoCreator implements Parcelable.Creator {
    static void write(Schema.ItemInfo itemInfo, Parcel parcel) {
        // n must be passed back to endObjectHeader after the last field so the object's extent is
        // closed.
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, itemInfo.id);
        ParcelWriter.writeInt(parcel, 2, itemInfo.count);
        ParcelWriter.writeString(parcel, 3, itemInfo.name, false);
        ParcelWriter.writeString(parcel, 4, itemInfo.title, false);
        ParcelWriter.writeString(parcel, 5, itemInfo.value, false);
        ParcelWriter.endObjectHeader(parcel, n);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel);
        String string = null;
        String string2 = null;
        String string3 = null;
        // n2 takes field 1 (id) and n3 takes field 2 (count). Both stay 0 if their field is
        // missing.
        int n2 = 0;
        int n3 = 0;
        while (parcel.dataPosition() < n) {
            int n4 = parcel.readInt();
            // Fields may arrive in any order, and a repeated id overwrites the earlier value.
            switch (n4 & 0xFFFF) {
                case 1:
                    n2 = SafeParcelReader.readInt(parcel, n4);
                    continue;
                case 2:
                    n3 = SafeParcelReader.readInt(parcel, n4);
                    continue;
                case 3:
                    string = SafeParcelReader.createString(parcel, n4);
                    continue;
                case 4:
                    string2 = SafeParcelReader.createString(parcel, n4);
                    continue;
                case 5:
                    string3 = SafeParcelReader.createString(parcel, n4);
                    continue;
            }
            // Unrecognised ids are skipped by length, so extra fields do not break the read.
            SafeParcelReader.skipUnknownField(parcel, n4);
        }
        // Stopping beyond the object end n signals malformed data, and a ParseException is thrown.
        if (parcel.dataPosition() != n) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + n, parcel);
        }
        return new Schema.ItemInfo(n2, n3, string, string2, string3);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Schema.ItemInfo[n];
    }
}
