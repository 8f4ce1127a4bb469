/*
 * Writes and reads StatusListResult in the SafeParcelable layout. Items go under id 1, status
 * under 2 and the version code under 1000, after an object header. createFromParcel loops to the
 * header's end position, keeps the ids it knows and skips the rest, so writer and reader must
 * share these ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class StatusListResultCreator implements Parcelable.Creator {

    static void writeStatusListResult(StatusListResult result, Parcel parcel, int flags) {
        // The returned value is passed to finishObjectHeader after the last field.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeTypedList(parcel, 1, result.items, false);
        ParcelWriter.writeParcelable(parcel, 2, result.getStatus(), flags, false);
        ParcelWriter.writeInt(parcel, 1000, result.versionCode);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ArrayList items = null;
        Status status = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Masking keeps the field id from the low 16 bits. For example, a header of 65537
            // gives 1, the item list.
            switch(65535 & header) {
                case 1:
                    items = SafeParcelReader.createTypedList(parcel, header, StatusListItem.CREATOR);
                    break;
                case 2:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Stopping beyond end means a field read past the object's declared size, so a parse
        // exception replaces the result.
        if(parcel.dataPosition() != end) {
            StringBuilder message = new StringBuilder(37);
            message.append("Overread allowed size end=").append(end);
            throw new SafeParcelReader.ParseException(message.toString(), parcel);
        } else {
            // Missing fields stay null, and the version code stays 0.
            return new StatusListResult(versionCode, items, status);
        }
    }

    public final Object[] newArray(int size) {
        return new StatusListResult[size];
    }
}
