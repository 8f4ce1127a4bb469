package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

public final class FrameInfoCreator implements Parcelable.Creator {
    static void write(Schema.FrameInfo frameInfo, Parcel parcel) {
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, frameInfo.id);
        ParcelWriter.writeString(parcel, 2, frameInfo.name, false);
        ParcelWriter.writeString(parcel, 3, frameInfo.value, false);
        ParcelWriter.writeInt(parcel, 4, frameInfo.order);
        ParcelWriter.endObjectHeader(parcel, n);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = zzb.a(parcel);
        int n2 = 0;
        String string = null;
        String string2 = null;
        int n3 = 0;
        while (parcel.dataPosition() < n) {
            int n4 = parcel.readInt();
            switch (n4 & 0xFFFF) {
                case 1:
                    n2 = zzb.f(parcel, n4);
                    continue;
                case 2:
                    string = zzb.o(parcel, n4);
                    continue;
                case 3:
                    string2 = zzb.o(parcel, n4);
                    continue;
                case 4:
                    n3 = zzb.f(parcel, n4);
                    continue;
            }
            zzb.b(parcel, n4);
        }
        if (parcel.dataPosition() != n) {
            throw new zzb.zza("Overread allowed size end=" + n, parcel);
        }
        return new Schema.FrameInfo(n2, string, string2, n3);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Schema.FrameInfo[n];
    }
}
