package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

public final class ColorInfoCreator implements Parcelable.Creator {
    static void write(Schema.ColorInfo colorInfo, Parcel parcel) {
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, colorInfo.id);
        ParcelWriter.writeString(parcel, 2, colorInfo.color, false);
        ParcelWriter.writeString(parcel, 3, colorInfo.name, false);
        ParcelWriter.endObjectHeader(parcel, n);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string = null;
        int n = zzb.a(parcel);
        int n2 = 0;
        String string2 = null;
        while (parcel.dataPosition() < n) {
            int n3 = parcel.readInt();
            switch (n3 & 0xFFFF) {
                case 1:
                    n2 = zzb.f(parcel, n3);
                    continue;
                case 2:
                    string2 = zzb.o(parcel, n3);
                    continue;
                case 3:
                    string = zzb.o(parcel, n3);
                    continue;
            }
            zzb.b(parcel, n3);
        }
        if (parcel.dataPosition() != n) {
            throw new zzb.zza("Overread allowed size end=" + n, parcel);
        }
        return new Schema.ColorInfo(n2, string2, string);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Schema.ColorInfo[n];
    }
}
