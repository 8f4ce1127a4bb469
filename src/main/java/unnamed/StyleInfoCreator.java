/*
 * Converts Schema.StyleInfo to and from a Parcel as eight tagged fields. Field 1 is an int id,
 * fields 2 to 6 are the strings title, subtitle, description, url and icon, and fields 7 and 8 are
 * nested Position objects, start and end. write forwards the caller's flags to the nested Position
 * writes. createFromParcel parses them through Position.CREATOR and builds the StyleInfo in field
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StyleInfoCreator implements Parcelable.Creator {
    /**
     * The flags n apply only to the two writeParcelable calls, since plain ints and strings take
     * none.
     */
    static void write(Schema.StyleInfo styleInfo, Parcel parcel, int n) {
        // n2 must be handed back to endObjectHeader after field 8.
        int n2 = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, styleInfo.id);
        ParcelWriter.writeString(parcel, 2, styleInfo.title, false);
        ParcelWriter.writeString(parcel, 3, styleInfo.subtitle, false);
        ParcelWriter.writeString(parcel, 4, styleInfo.description, false);
        ParcelWriter.writeString(parcel, 5, styleInfo.url, false);
        ParcelWriter.writeString(parcel, 6, styleInfo.icon, false);
        ParcelWriter.writeParcelable(parcel, 7, styleInfo.start, n, false);
        ParcelWriter.writeParcelable(parcel, 8, styleInfo.end, n, false);
        ParcelWriter.endObjectHeader(parcel, n2);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // position holds field 8 (end) and position2 holds field 7 (start). Either stays null if
        // its field is absent.
        Schema.Position position = null;
        int n = SafeParcelReader.validateObjectHeader(parcel);
        String string = null;
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        Schema.Position position2 = null;
        int n2 = 0;
        while (parcel.dataPosition() < n) {
            int n3 = parcel.readInt();
            // The low 16 bits of the header int select the field, and the full int lets each
            // reader find the field's length.
            switch (n3 & 0xFFFF) {
                case 1:
                    n2 = SafeParcelReader.readInt(parcel, n3);
                    continue;
                case 2:
                    string = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 3:
                    string2 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 4:
                    string3 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 5:
                    string4 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 6:
                    string5 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 7:
                    // The nested Position is read by its own CREATOR, which consumes exactly the
                    // bytes recorded for field 7.
                    position2 = SafeParcelReader.createParcelable(parcel, n3, Schema.Position.CREATOR);
                    continue;
                case 8:
                    position = SafeParcelReader.createParcelable(parcel, n3, Schema.Position.CREATOR);
                    continue;
            }
            // Unknown ids are skipped by length.
            SafeParcelReader.skipUnknownField(parcel, n3);
        }
        // A position past the object end n means the nested or string data overran, so the read
        // fails.
        if (parcel.dataPosition() != n) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + n, parcel);
        }
        // position2 comes before position here so that start and end keep the order they were
        // written in.
        return new Schema.StyleInfo(n2, string, string2, string3, string4, string5, position2, position);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Schema.StyleInfo[n];
    }
}
