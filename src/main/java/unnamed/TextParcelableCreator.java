/*
 * Writes a TextParcelable's label as string field 1 inside a safe-parcel header and reads it back,
 * skipping any other field numbers it meets. If field 1 is absent the label comes back null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextParcelableCreator implements Parcelable.Creator<TextParcelable> {

    static void write(TextParcelable textParcelable, Parcel parcel) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, textParcelable.label, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final TextParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String label = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch(65535 & header) {
                case 1:
                    // If field 1 appears twice, the later value wins.
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // A field whose size ran past the header's end leaves the position past end, which fails
        // here instead of returning a partly read object.
        if(parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new TextParcelable(label);
    }

    @Override
    public final TextParcelable[] newArray(int size) {
        return new TextParcelable[size];
    }
}
