/*
 * Holds the SafeParcel layout of TextPair. write stores first and second as string fields 1 and 2
 * and the version code as field 1000 inside one object header. createFromParcel reads them back by
 * id, skipping ids it does not know.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringPairCreator
implements Parcelable.Creator {

    static void write(final TextPair type, final Parcel dest) {

        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, type.first, false);
        ParcelWriter.writeString(dest, 2, type.second, false);
        ParcelWriter.writeInt(dest, 1000, type.versionCode);
        ParcelWriter.finishObjectHeader(dest, header);

    }


    @Override
    public final TextPair createFromParcel(final Parcel parcel) {

        // Fields absent from the parcel keep these defaults, so a parcel holding only field 1
        // gives a TextPair with a null second and version 0.
        String first = null;
        String second = null;
        int versionCode = 0;

        int end = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < end) {

            int fieldHeader = parcel.readInt();

            // Only the low 16 bits of the header select the field, while the whole header goes to
            // the read call.
            switch(0xFFFF & fieldHeader) {

                case 1:
                    first = SafeParcelReader.createString(parcel, fieldHeader);
                    break;

                case 2:
                    second = SafeParcelReader.createString(parcel, fieldHeader);
                    break;

                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;

            }

        }

        // A position past end means the last field overran the object, so the parse fails instead
        // of returning a partial pair.
        if (parcel.dataPosition() != end) {

            int capacity = 37;
            throw new SafeParcelReader.ParseException((new StringBuilder(capacity)).append("Overread allowed size end=").append(end).toString(), parcel);

        } else {

            TextPair type = new TextPair(versionCode, first, second);
            return type;

        }

    }

    @Override
    public final TextPair[] newArray(final int size) {

        return new TextPair[size];

    }

}
