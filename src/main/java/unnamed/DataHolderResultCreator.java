/*
 * Writes and reads DataHolderResult in the SafeParcelable layout. The single holder goes under id
 * 1, the holder list under 2 and the version code under 1000, each field tagged by id after an
 * object header. createFromParcel loops until the header's end position, keeps what it recognises,
 * skips other ids and rejects an overread.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class DataHolderResultCreator implements Parcelable.Creator {

    static void writeDataHolderResult(DataHolderResult result, Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, result.dataHolder, flags, false);
        ParcelWriter.writeTypedList(parcel, 2, result.dataHolders, false);
        ParcelWriter.writeInt(parcel, 1000, result.versionCode);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        DataHolder dataHolder = null;
        int versionCode = 0;
        ArrayList dataHolders = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header give the field id.
            switch(65535 & header) {
                case 1:
                    dataHolder = SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
                    break;
                case 2:
                    dataHolders = SafeParcelReader.createTypedList(parcel, header, DataHolder.CREATOR);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // A position past end means a field overran the object's declared size, so parsing fails
        // rather than returning a partial result.
        if(parcel.dataPosition() != end) {
            StringBuilder message = new StringBuilder(37);
            message.append("Overread allowed size end=").append(end);
            throw new SafeParcelReader.ParseException(message.toString(), parcel);
        } else {
            // A missing list reaches the constructor as null, which then derives the list from the
            // single holder.
            return new DataHolderResult(versionCode, dataHolder, dataHolders);
        }
    }

    public final Object[] newArray(int size) {
        return new DataHolderResult[size];
    }
}
