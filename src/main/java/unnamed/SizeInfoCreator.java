package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

public final class SizeInfoCreator implements Parcelable.Creator {
    static void write(Schema.SizeInfo sizeInfo, Parcel parcel) {
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, sizeInfo.id);
        ParcelWriter.writeInt(parcel, 2, sizeInfo.width);
        ParcelWriter.writeString(parcel, 3, sizeInfo.label, false);
        ParcelWriter.endObjectHeader(parcel, n);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = zzb.a(parcel);
        int n2 = 0;
        String string = null;
        int n3 = 0;
        while (parcel.dataPosition() < n) {
            int n4 = parcel.readInt();
            switch (n4 & 0xFFFF) {
                case 1:
                    n3 = zzb.f(parcel, n4);
                    continue;
                case 2:
                    n2 = zzb.f(parcel, n4);
                    continue;
                case 3:
                    string = zzb.o(parcel, n4);
                    continue;
            }
            zzb.b(parcel, n4);
        }
        if (parcel.dataPosition() != n) {
            throw new zzb.zza("Overread allowed size end=" + n, parcel);
        }
        return new Schema.SizeInfo(n3, n2, string);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Schema.SizeInfo[n];
    }
}
