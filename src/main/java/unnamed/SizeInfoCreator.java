/*
 * Converts Schema.SizeInfo to and from a Parcel as three tagged fields: 1 id, 2 width and 3 label.
 * write wraps them in an object header. createFromParcel collects the fields by id until the
 * header's end and builds the SizeInfo.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SizeInfoCreator implements Parcelable.Creator {
    static void write(Schema.SizeInfo sizeInfo, Parcel parcel) {
        // n is the header token that endObjectHeader needs after field 3.
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, sizeInfo.id);
        ParcelWriter.writeInt(parcel, 2, sizeInfo.width);
        ParcelWriter.writeString(parcel, 3, sizeInfo.label, false);
        ParcelWriter.endObjectHeader(parcel, n);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel);
        // n2 receives field 2 (width) and n3 receives field 1 (id). The constructor takes n3 first
        // so the id stays first.
        int n2 = 0;
        String string = null;
        int n3 = 0;
        while (parcel.dataPosition() < n) {
            int n4 = parcel.readInt();
            switch (n4 & 0xFFFF) {
                case 1:
                    n3 = SafeParcelReader.readInt(parcel, n4);
                    continue;
                case 2:
                    n2 = SafeParcelReader.readInt(parcel, n4);
                    continue;
                case 3:
                    string = SafeParcelReader.createString(parcel, n4);
                    continue;
            }
            // Ids other than 1 to 3 are skipped using their encoded length.
            SafeParcelReader.skipUnknownField(parcel, n4);
        }
        // If reading ended past the object end n, a field overran and a ParseException is thrown.
        if (parcel.dataPosition() != n) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + n, parcel);
        }
        return new Schema.SizeInfo(n3, n2, string);
    }

    @Override
    public final Object[] newArray(int n) {
        // Returns an array of the requested length with every slot null.
        return new Schema.SizeInfo[n];
    }
}
