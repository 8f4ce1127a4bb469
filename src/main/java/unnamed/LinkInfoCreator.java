/*
 * Converts Schema.LinkInfo to and from a Parcel as eight tagged fields. Field 1 is an int id, and
 * fields 2 to 8 are strings: url, title, subtitle, label, icon, target and rel. write brackets
 * them in an object header. createFromParcel reads fields by id until the header's end and
 * rebuilds the LinkInfo with the strings in field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LinkInfoCreator implements Parcelable.Creator {
    static void write(Schema.LinkInfo linkInfo, Parcel parcel) {
        // n must be returned to endObjectHeader after field 8 so the object's extent is closed.
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, linkInfo.id);
        ParcelWriter.writeString(parcel, 2, linkInfo.url, false);
        ParcelWriter.writeString(parcel, 3, linkInfo.title, false);
        ParcelWriter.writeString(parcel, 4, linkInfo.subtitle, false);
        ParcelWriter.writeString(parcel, 5, linkInfo.label, false);
        ParcelWriter.writeString(parcel, 6, linkInfo.icon, false);
        ParcelWriter.writeString(parcel, 7, linkInfo.target, false);
        ParcelWriter.writeString(parcel, 8, linkInfo.rel, false);
        ParcelWriter.endObjectHeader(parcel, n);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The string locals do not follow field numbers. Field 2 goes to string6, 3 to string5, 4
        // to string4, 5 to string3, 6 to string2, 7 to string and 8 to string7. Any unset one
        // stays null.
        String string = null;
        int n = SafeParcelReader.validateObjectHeader(parcel);
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string6 = null;
        String string7 = null;
        int n2 = 0;
        while (parcel.dataPosition() < n) {
            int n3 = parcel.readInt();
            // The switch key is the field id from the low 16 bits, while the full header int lets
            // the reader find the field's length.
            switch (n3 & 0xFFFF) {
                case 1:
                    n2 = SafeParcelReader.readInt(parcel, n3);
                    continue;
                case 2:
                    string6 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 3:
                    string5 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 4:
                    string4 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 5:
                    string3 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 6:
                    string2 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 7:
                    string = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 8:
                    string7 = SafeParcelReader.createString(parcel, n3);
                    continue;
            }
            // Ids outside 1 to 8 are skipped by their length.
            SafeParcelReader.skipUnknownField(parcel, n3);
        }
        // Ending past n means the data overran the object, so the read is rejected.
        if (parcel.dataPosition() != n) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + n, parcel);
        }
        // The argument order string6, string5, string4, string3, string2, string, string7 restores
        // fields 2 to 8 in sequence. Changing the locals without this line would swap fields.
        return new Schema.LinkInfo(n2, string6, string5, string4, string3, string2, string, string7);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Schema.LinkInfo[n];
    }
}
