/*
 * Holds the SafeParcel layout of MessageWrapper. write puts the message at field id 1 and the
 * version code at id 1000 inside one object header. createFromParcel scans fields by id up to the
 * object's end and passes whatever it found to the MessageWrapper constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.nearby.messages.Message;

public final class MessageWrapperCreator
implements Parcelable.Creator {

    static void write(final MessageWrapper type, final Parcel dest, final int flags) {

        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeParcelable(dest, 1, type.message, flags, false);
        // The order on the wire is free, because the reader dispatches on the id and not on
        // position.
        ParcelWriter.writeInt(dest, 1000, type.versionCode);
        ParcelWriter.finishObjectHeader(dest, header);

    }

    @Override
    public final MessageWrapper createFromParcel(final Parcel parcel) {

        // If field 1 never appears, null reaches the MessageWrapper constructor, which passes the
        // message through NullChecks.checkNotNull.
        Message message = null;
        int versionCode = 0;

        int end = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < end) {

            int fieldHeader = parcel.readInt();

            switch(0xFFFF & fieldHeader) {

                case 1:
                    message = SafeParcelReader.createParcelable(parcel, fieldHeader, Message.CREATOR);
                    break;

                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;

            }

        }

        // The loop exits once the position reaches end, so any inequality here means the last
        // field overran the object and no wrapper is built.
        if (parcel.dataPosition() != end) {

            int capacity = 37;
            throw new SafeParcelReader.ParseException((new StringBuilder(capacity)).append("Overread allowed size end=").append(end).toString(), parcel);

        } else {

            MessageWrapper type = new MessageWrapper(versionCode, message);
            return type;

        }

    }

    @Override
    public final MessageWrapper[] newArray(final int size) {

        return new MessageWrapper[size];

    }
}
