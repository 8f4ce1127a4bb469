/*
 * Serializes ReadStatsRequest as an object header followed by tagged fields, and rebuilds it by
 * reading tags until the header's end offset.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ReadStatsRequestCreator implements Parcelable.Creator {
    public ReadStatsRequestCreator() {
    }

    static void writeReadStatsRequest(ReadStatsRequest readStatsRequest, Parcel parcel) {
        // The returned header position must be passed to finishObjectHeader after the last field
        // so the recorded length covers all of them.
        int v = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeIBinder(parcel, 1, readStatsRequest.callback.asBinder());
        ParcelWriter.writeTypedList(parcel, 3, readStatsRequest.dataSources, false);
        // Field ids must match the cases in createFromParcel: 1 is the callback, 3 the data
        // sources, 1000 the version code.
        ParcelWriter.writeInt(parcel, 1000, readStatsRequest.versionCode);
        ParcelWriter.finishObjectHeader(parcel, v);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder callback = null;
        int v = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ArrayList<DataSource> dataSources = null;
        while (parcel.dataPosition() < v) {
            int n = parcel.readInt();
            // The low 16 bits of each tag hold the field id; unknown ids are skipped, so a parcel
            // with extra fields still parses.
            switch (0xFFFF & n) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, n);
                    continue;
                }
                case 1: {
                    callback = SafeParcelReader.readIBinder(parcel, n);
                    continue;
                }
                case 3: {
                    dataSources = SafeParcelReader.createTypedList(parcel, n, DataSource.CREATOR);
                    continue;
                }
                case 1000: {
                    versionCode = SafeParcelReader.readInt(parcel, n);
                }
            }
        }
        // Ending anywhere but exactly at the end offset means a field overran its declared size,
        // which aborts with ParseException. Fields that never appeared keep their defaults: null
        // callback, null list, version 0.
        if (parcel.dataPosition() != v) {
            throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(v).toString(), parcel);
        }
        return new ReadStatsRequest(versionCode, callback, dataSources);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReadStatsRequest[size];
    }
}
