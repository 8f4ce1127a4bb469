/*
 * Converts TimestampedStatus to and from the safe-parcel format: a Status in field 1, a long
 * timestamp in field 2, an optional flag in field 3 and the version code in field 1000. The reader
 * starts from null, 0 and null, fills whatever tagged fields arrive, skips unknown ones, and
 * checks that it stopped exactly at the header's end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimestampedStatusCreator implements Parcelable.Creator<TimestampedStatus> {

    /** syncEnabled is field 3 as an int 1 or 0, left out when null. */
    static void writeTimestampedStatus(TimestampedStatus status, Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        // The status is read through getStatus rather than a field, so the written value is
        // whatever that method returns.
        ParcelWriter.writeParcelable(parcel, 1, status.getStatus(), flags, false);
        ParcelWriter.writeLong(parcel, 2, status.timestamp);
        if(status.syncEnabled != null) {
            ParcelWriter.writeInt(parcel, 3, status.syncEnabled ? 1 : 0);
        }
        ParcelWriter.writeInt(parcel, 1000, status.versionCode);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final TimestampedStatus createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Status status = null;
        long timestamp = 0L;
        // A boxed Boolean, so a parcel without field 3 gives null, unlike a primitive that would
        // turn the missing flag into false.
        Boolean syncEnabled = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch(65535 & header) {
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 2:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    // Any nonzero int reads as true, not only the 1 the writer uses, so 1, 2 or -1
                    // all give true.
                    syncEnabled = SafeParcelReader.readInt(parcel, header) != 0;
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Stopping past end means a field overran its declared size, and the reader fails instead
        // of returning wrong values.
        if(parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // The timestamp stays 0 when field 2 is missing, so 0 cannot be told apart from a parcel
        // that carried no timestamp.
        return new TimestampedStatus(versionCode, status, timestamp, syncEnabled);
    }

    @Override
    public final TimestampedStatus[] newArray(int size) {
        return new TimestampedStatus[size];
    }
}
