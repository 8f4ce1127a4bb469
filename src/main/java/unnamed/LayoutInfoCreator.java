/*
 * Converts Schema.LayoutInfo to and from a Parcel as eight tagged fields. Besides id, name, label
 * and a string array of tags, it nests a LinkInfo and typed arrays of SizeInfo, ItemInfo and
 * ExtraInfo. write passes the caller's flags down to every nested write. createFromParcel
 * delegates each nested value to the matching CREATOR and then builds the LayoutInfo in field
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LayoutInfoCreator implements Parcelable.Creator {
    /**
     * The flags n are forwarded to writeParcelable and writeTypedArray so nested objects see the
     * same write flags.
     */
    static void write(Schema.LayoutInfo layoutInfo, Parcel parcel, int n) {
        // n2 is the header token and is given back to endObjectHeader after field 8.
        int n2 = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, layoutInfo.id);
        ParcelWriter.writeParcelable(parcel, 2, layoutInfo.link, n, false);
        ParcelWriter.writeString(parcel, 3, layoutInfo.name, false);
        ParcelWriter.writeString(parcel, 4, layoutInfo.label, false);
        ParcelWriter.writeTypedArray(parcel, 5, layoutInfo.sizes, n);
        ParcelWriter.writeTypedArray(parcel, 6, layoutInfo.items, n);
        ParcelWriter.writeStringArray(parcel, 7, layoutInfo.tags);
        ParcelWriter.writeTypedArray(parcel, 8, layoutInfo.extras, n);
        ParcelWriter.endObjectHeader(parcel, n2);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // n is the id (field 1) and defaults to 0 when the field is missing. The objects and
        // arrays default to null.
        int n = 0;
        int n2 = SafeParcelReader.validateObjectHeader(parcel);
        String[] stringArray = null;
        String string = null;
        String string2 = null;
        Schema.ExtraInfo[] arrextraInfo = null;
        Schema.ItemInfo[] arritemInfo = null;
        Schema.SizeInfo[] arrsizeInfo = null;
        Schema.LinkInfo linkInfo = null;
        while (parcel.dataPosition() < n2) {
            int n3 = parcel.readInt();
            switch (n3 & 0xFFFF) {
                case 1:
                    n = SafeParcelReader.readInt(parcel, n3);
                    continue;
                case 2:
                    // The nested LinkInfo is parsed by its own CREATOR and consumes exactly its
                    // encoded length.
                    linkInfo = SafeParcelReader.createParcelable(parcel, n3, Schema.LinkInfo.CREATOR);
                    continue;
                case 3:
                    // Field 3 goes into string2 and field 4 into string. The constructor receives
                    // them in that order, as name then label.
                    string2 = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 4:
                    string = SafeParcelReader.createString(parcel, n3);
                    continue;
                case 5:
                    // The typed arrays keep the element order and length written by
                    // writeTypedArray.
                    arrsizeInfo = SafeParcelReader.createTypedArray(parcel, n3, Schema.SizeInfo.CREATOR);
                    continue;
                case 6:
                    arritemInfo = SafeParcelReader.createTypedArray(parcel, n3, Schema.ItemInfo.CREATOR);
                    continue;
                case 7:
                    stringArray = SafeParcelReader.createStringArray(parcel, n3);
                    continue;
                case 8:
                    arrextraInfo = SafeParcelReader.createTypedArray(parcel, n3, Schema.ExtraInfo.CREATOR);
                    continue;
            }
            // Other ids are skipped by length, so newer fields do not break older readers.
            SafeParcelReader.skipUnknownField(parcel, n3);
        }
        // The position must equal the object end n2, otherwise a ParseException is thrown.
        if (parcel.dataPosition() != n2) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + n2, parcel);
        }
        return new Schema.LayoutInfo(n, linkInfo, string2, string, arrsizeInfo, arritemInfo, stringArray, arrextraInfo);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Schema.LayoutInfo[n];
    }
}
