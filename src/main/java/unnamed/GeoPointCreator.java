/*
 * Converts Schema.GeoPoint to and from a Parcel as three tagged fields: 1 id, 2 latitude and 3
 * longitude, both coordinates as doubles. write wraps them in an object header, and
 * createFromParcel reads fields up to that header's end. It then builds the GeoPoint with latitude
 * before longitude.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GeoPointCreator implements Parcelable.Creator {
    static void write(Schema.GeoPoint geoPoint, Parcel parcel) {
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, geoPoint.id);
        ParcelWriter.writeDouble(parcel, 2, geoPoint.latitude);
        ParcelWriter.writeDouble(parcel, 3, geoPoint.longitude);
        ParcelWriter.endObjectHeader(parcel, n);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // d holds field 3 (longitude) and d2 holds field 2 (latitude). An absent coordinate stays
        // 0.0, so a missing field reads as the point 0.0 rather than an error.
        double d = 0.0;
        int n = SafeParcelReader.validateObjectHeader(parcel);
        double d2 = 0.0;
        int n2 = 0;
        while (parcel.dataPosition() < n) {
            int n3 = parcel.readInt();
            switch (n3 & 0xFFFF) {
                case 1:
                    n2 = SafeParcelReader.readInt(parcel, n3);
                    continue;
                case 2:
                    d2 = SafeParcelReader.readDouble(parcel, n3);
                    continue;
                case 3:
                    d = SafeParcelReader.readDouble(parcel, n3);
                    continue;
            }
            // Any other field id is skipped using its encoded length.
            SafeParcelReader.skipUnknownField(parcel, n3);
        }
        // The position must land exactly on the object end n, otherwise a ParseException is
        // thrown.
        if (parcel.dataPosition() != n) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + n, parcel);
        }
        return new Schema.GeoPoint(n2, d2, d);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Schema.GeoPoint[n];
    }
}
