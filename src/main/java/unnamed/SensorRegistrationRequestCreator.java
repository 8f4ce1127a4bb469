/*
 * Converts SensorRegistrationRequest to and from the safe-parcel format: a header opened with
 * ParcelWriter, one tagged field per request member, and a version code under field 1000.
 * createFromParcel reads tagged fields in whatever order they arrive until the header's end,
 * starts every field at null or 0, and builds the request from what it found. The field numbers in
 * the writer and in the reader's switch must stay paired, or values land in the wrong members.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class SensorRegistrationRequestCreator implements Parcelable.Creator<SensorRegistrationRequest> {

    /**
     * Times travel in their long form (fields 4, 5, 7 and 10), so the constructor's int fallbacks
     * are read back as 0.
     */
    static void writeSensorRegistrationRequest(SensorRegistrationRequest request, Parcel parcel, int flags) {
        // beginObjectHeader returns a position that finishObjectHeader needs later, so the header
        // can record the object's total length once every field is written.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, request.source, flags, false);
        ParcelWriter.writeParcelable(parcel, 2, request.dataType, flags, false);
        // A null listener or callback is written as a null binder rather than skipped, so the
        // reader sees the field and leaves it null.
        ParcelWriter.writeIBinder(parcel, 3, request.listener == null ? null : request.listener.asBinder());
        ParcelWriter.writeLong(parcel, 4, request.intervalMicros);
        ParcelWriter.writeLong(parcel, 5, request.maxLatencyMicros);
        ParcelWriter.writeParcelable(parcel, 6, request.pendingIntent, flags, false);
        ParcelWriter.writeLong(parcel, 7, request.fastestIntervalMicros);
        ParcelWriter.writeInt(parcel, 8, request.accuracy);
        ParcelWriter.writeTypedList(parcel, 9, request.locationRequests, false);
        ParcelWriter.writeLong(parcel, 10, request.expirationMicros);
        ParcelWriter.writeIBinder(parcel, 11, request.callback == null ? null : request.callback.asBinder());
        // The version code goes last under field 1000, apart from the numbered members, and the
        // reader picks it up by that tag wherever it appears.
        ParcelWriter.writeInt(parcel, 1000, request.versionCode);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Reads fields until the position reaches the end that the header gave; any field that is
     * absent keeps its default of null or 0.
     */
    @Override
    public final SensorRegistrationRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        DataSource source = null;
        DataType dataType = null;
        IBinder listener = null;
        long intervalMicros = 0L;
        long maxLatencyMicros = 0L;
        PendingIntent intent = null;
        long fastestIntervalMicros = 0L;
        int accuracy = 0;
        List<LocationRequest> locationRequests = null;
        long expirationMicros = 0L;
        IBinder callback = null;

        // Each field starts with an int header whose low 16 bits hold the field number; the reader
        // calls use the rest of the header to know how far the value runs.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch(65535 & header) {
                case 1:
                    source = SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 2:
                    dataType = SafeParcelReader.createParcelable(parcel, header, DataType.CREATOR);
                    break;
                case 3:
                    listener = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    intervalMicros = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    maxLatencyMicros = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 7:
                    fastestIntervalMicros = SafeParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    accuracy = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    locationRequests = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
                    break;
                case 10:
                    expirationMicros = SafeParcelReader.readLong(parcel, header);
                    break;
                case 11:
                    callback = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown field numbers are passed over using their size from the header, so a
                    // writer that adds fields can still be read here.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // A field whose size ran past the object's end leaves the position beyond end, and this
        // turns that case into a ParseException instead of a half-read request.
        if(parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        // Arguments follow the constructor's order, versionCode first and the two int times as 0,
        // so keep this order if the constructor changes.
        return new SensorRegistrationRequest(versionCode, source, dataType, listener, 0, 0, intervalMicros,
                maxLatencyMicros, intent, fastestIntervalMicros, accuracy, locationRequests, expirationMicros, callback);
    }

    @Override
    public final SensorRegistrationRequest[] newArray(int size) {
        // Each slot of the new array starts out null.
        return new SensorRegistrationRequest[size];
    }
}
