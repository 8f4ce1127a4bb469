/*
 * Converts Schema.TextBlock to and from a Parcel as fifteen tagged fields: an int id in field 1
 * and the strings text1 to text14 in fields 2 to 15. write brackets them with an object header.
 * createFromParcel reads fields by id until the header's end, with each string in its own local,
 * and then builds the TextBlock in field order. Adding a string means touching write, the locals,
 * the switch and the constructor call together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextBlockCreator implements Parcelable.Creator {
    static void write(Schema.TextBlock textBlock, Parcel parcel) {
        // n is the header token that must reach endObjectHeader after field 15.
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, textBlock.id);
        // Field numbers run one above the text suffix, so textK is written as field K+1. For
        // example, text14 is field 15.
        ParcelWriter.writeString(parcel, 2, textBlock.text1, false);
        ParcelWriter.writeString(parcel, 3, textBlock.text2, false);
        ParcelWriter.writeString(parcel, 4, textBlock.text3, false);
        ParcelWriter.writeString(parcel, 5, textBlock.text4, false);
        ParcelWriter.writeString(parcel, 6, textBlock.text5, false);
        ParcelWriter.writeString(parcel, 7, textBlock.text6, false);
        ParcelWriter.writeString(parcel, 8, textBlock.text7, false);
        ParcelWriter.writeString(parcel, 9, textBlock.text8, false);
        ParcelWriter.writeString(parcel, 10, textBlock.text9, false);
        ParcelWriter.writeString(parcel, 11, textBlock.text10, false);
        ParcelWriter.writeString(parcel, 12, textBlock.text11, false);
        ParcelWriter.writeString(parcel, 13, textBlock.text12, false);
        ParcelWriter.writeString(parcel, 14, textBlock.text13, false);
        ParcelWriter.writeString(parcel, 15, textBlock.text14, false);
        ParcelWriter.endObjectHeader(parcel, n);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // string holds field 15 (text14), while string2 to string14 hold fields 2 to 14. Every
        // string defaults to null if its field is missing.
        String string = null;
        int n = SafeParcelReader.validateObjectHeader(parcel);
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string6 = null;
        String string7 = null;
        String string8 = null;
        String string9 = null;
        String string10 = null;
        String string11 = null;
        String string12 = null;
        String string13 = null;
        String string14 = null;
        // n2 is the id from field 1, and it stays 0 if that field is absent.
        int n2 = 0;
        while (parcel.dataPosition() < n) {
            int n3 = parcel.readInt();
            // The switch keys on the low 16 bits of the header int. The full int goes to the
            // reader so it can find the field's length.
            switch (n3 & 0xFFFF) {
                case 1:
                    n2 = SafeParcelReader.readInt(parcel, n3);
                    continue;
                case 2:
                    string2 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 3:
                    string3 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 4:
                    string4 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 5:
                    string5 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 6:
                    string6 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 7:
                    string7 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 8:
                    string8 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 9:
                    string9 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 10:
                    string10 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 11:
                    string11 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 12:
                    string12 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 13:
                    string13 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 14:
                    string14 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 15:
                    // Field 15 goes into the unsuffixed string, which is why that local is passed
                    // last to the constructor.
                    string = SafeParcelReader.createString(parcel, n3);
                    continue;
            }
            // Ids above 15 or otherwise unknown are skipped by length, so extra fields do not
            // break the read.
            SafeParcelReader.skipUnknownField(parcel, n3);
        }
        // Ending past the object end n means a field overran its bounds, so a ParseException is
        // thrown instead of returning partial data.
        if (parcel.dataPosition() != n) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + n, parcel);
        }
        // The argument order string2 through string14 then string restores fields 2 to 15 as text1
        // to text14.
        return new Schema.TextBlock(n2, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string);
    }

    @Override
    public final Object[] newArray(int n) {
        // Returns an array of the requested size with all slots null.
        return new Schema.TextBlock[n];
    }
}
