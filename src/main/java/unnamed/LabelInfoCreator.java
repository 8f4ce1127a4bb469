/*
 * Converts Schema.LabelInfo to and from a Parcel as three tagged fields: 1 id, 2 text and 3 hint.
 * write wraps them in an object header. createFromParcel reads fields by id until that header's
 * end and constructs the LabelInfo.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LabelInfoCreator implements Parcelable.Creator {
    static void write(Schema.LabelInfo labelInfo, Parcel parcel) {
        // The returned position is the token endObjectHeader needs once the three fields are
        // written.
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, labelInfo.id);
        ParcelWriter.writeString(parcel, 2, labelInfo.text, false);
        ParcelWriter.writeString(parcel, 3, labelInfo.hint, false);
        ParcelWriter.endObjectHeader(parcel, n);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // n marks where this object's data ends inside the parcel.
        int n = SafeParcelReader.validateObjectHeader(parcel);
        int n2 = 0;
        String string = null;
        String string2 = null;
        while (parcel.dataPosition() < n) {
            int n3 = parcel.readInt();
            // The field id is the low 16 bits of the header int. A missing field leaves id 0, text
            // null or hint null.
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
            }
            // Ids other than 1 to 3 are skipped by their length.
            SafeParcelReader.skipUnknownField(parcel, n3);
        }
        // Overrunning n means a field length exceeded the object, so the read fails with a
        // ParseException.
        if (parcel.dataPosition() != n) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + n, parcel);
        }
        return new Schema.LabelInfo(n2, string, string2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Schema.LabelInfo[n];
    }
}
