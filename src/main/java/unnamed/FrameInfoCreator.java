/*
 * Converts Schema.FrameInfo to and from a Parcel with four tagged fields: 1 id, 2 name, 3 value
 * and 4 order. write frames them with an object header. createFromParcel loops until the header's
 * end, dispatching on each field id, and then passes the collected values to the FrameInfo
 * constructor in field order. The field numbers in write and in the read switch must stay paired.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FrameInfoCreator implements Parcelable.Creator {
    static void write(Schema.FrameInfo frameInfo, Parcel parcel) {
        // The returned position must be given back to endObjectHeader once fields 1 to 4 are
        // written.
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, frameInfo.id);
        ParcelWriter.writeString(parcel, 2, frameInfo.name, false);
        ParcelWriter.writeString(parcel, 3, frameInfo.value, false);
        ParcelWriter.writeInt(parcel, 4, frameInfo.order);
        ParcelWriter.endObjectHeader(parcel, n);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel);
        int n2 = 0;
        String string = null;
        String string2 = null;
        // Both int fields default to 0 and both strings to null when their field is absent from
        // the parcel.
        int n3 = 0;
        while (parcel.dataPosition() < n) {
            int n4 = parcel.readInt();
            switch (n4 & 0xFFFF) {
                case 1:
                    n2 = SafeParcelReader.readInt(parcel, n4);
                    continue;
                case 2:
                    string = SafeParcelReader.createString(parcel, n4);
                    continue;
                case 3:
                    string2 = SafeParcelReader.createString(parcel, n4);
                    continue;
                case 4:
                    n3 = SafeParcelReader.readInt(parcel, n4);
                    continue;
            }
            // Unknown ids, for example a field 5 written by a newer writer, are skipped by their
            // length rather than failing the read.
            SafeParcelReader.skipUnknownField(parcel, n4);
        }
        // A final position past the object end n means the data overran, so a ParseException is
        // thrown.
        if (parcel.dataPosition() != n) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + n, parcel);
        }
        return new Schema.FrameInfo(n2, string, string2, n3);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Schema.FrameInfo[n];
    }
}
