/*
 * Converts AppContextRequest objects to and from the SafeParcel layout used for binder calls.
 * writeRequest opens an object header and writes three numbered fields: 1 signatureProofVersion, 2
 * the nested ClientAppContext and 3 timeOut. It then closes the header with the value that the
 * opening call returned. createFromParcel walks the same field ids until the object's end offset
 * and builds the request, so the ids are the contract between the two sides and renumbering only
 * one side makes the reader drop or misplace fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.nearby.messages.internal.ClientAppContext;

public final class ClientAppContextRequestCreator
implements Parcelable.Creator {

    static void writeRequest(final AppContextRequest request, final Parcel dest, final int query) {

        // The returned value must be handed to finishObjectHeader after the last field, so every
        // field write belongs between these two calls.
        final int cachedSize = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, request.signatureProofVersion);
        ParcelWriter.writeParcelable(dest, 2, request.clientAppContext, query, false);
        ParcelWriter.writeInt(dest, 3, request.timeOut);
        ParcelWriter.finishObjectHeader(dest, cachedSize);

    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {

        // These defaults stand when a field is absent, so a parcel without field 2 yields a
        // request with a null ClientAppContext and zeros for both ints.
        int signatureProofVersion = 0;
        ClientAppContext clientAppContext = null;
        int timeOut = 0;

        final int end = SafeParcelReader.validateObjectHeader(parcel);

        while (parcel.dataPosition() < end) {

            final int header = parcel.readInt();

            // The low 16 bits of each field header carry the field id, while the full header is
            // passed on to the read call for that field.
            switch (0xFFFF & header) {

                case 1:
                    signatureProofVersion = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    clientAppContext = SafeParcelReader.createParcelable(parcel, header, ClientAppContext.CREATOR);
                    break;

                case 3:
                    timeOut = SafeParcelReader.readInt(parcel, header);
                    break;

                default:
                    // Unknown ids are skipped rather than rejected, so a parcel carrying extra
                    // fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;

            }

        }

        // The loop stops once the position reaches end, so any inequality means the last field was
        // read past the object boundary and the parse fails.
        if (parcel.dataPosition() != end) {

            int number = 37;

            throw new SafeParcelReader.ParseException((new StringBuilder(number)).append("Overread allowed size end=").append(end).toString(), parcel);

        } else {
            return new AppContextRequest(signatureProofVersion, clientAppContext, timeOut);
        }

    }

    @Override
    public final Object[] newArray(final int size) {

        return new AppContextRequest[size];

    }

}
