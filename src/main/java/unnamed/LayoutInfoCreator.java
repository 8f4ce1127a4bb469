package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.zzb;

public final class LayoutInfoCreator implements Parcelable.Creator {
    static void write(Schema.LayoutInfo layoutInfo, Parcel parcel, int n) {
        int n2 = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, layoutInfo.id);
        ParcelWriter.writeParcelable(parcel, 2, layoutInfo.link, n, false);
        ParcelWriter.writeString(parcel, 3, layoutInfo.name, false);
        ParcelWriter.writeString(parcel, 4, layoutInfo.label, false);
        ParcelWriter.writeTypedArray(parcel, 5, layoutInfo.sizes, n);
        ParcelWriter.writeTypedArray(parcel, 6, layoutInfo.items, n);
        ParcelWriter.writeStringArray(parcel, 7, layoutInfo.tags);
        ParcelWriter.writeTypedArray(parcel, 8, layoutInfo.extras, n);
        ParcelWriter.endObjectHeader(parcel, n2);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = 0;
        int n2 = zzb.a(parcel);
        String[] stringArray = null;
        String string = null;
        String string2 = null;
        Schema.ExtraInfo[] arrextraInfo = null;
        Schema.ItemInfo[] arritemInfo = null;
        Schema.SizeInfo[] arrsizeInfo = null;
        Schema.LinkInfo linkInfo = null;
        while (parcel.dataPosition() < n2) {
            int n3 = parcel.readInt();
            switch (n3 & 0xFFFF) {
                case 1:
                    n = zzb.f(parcel, n3);
                    continue;
                case 2:
                    linkInfo = zzb.a(parcel, n3, Schema.LinkInfo.CREATOR);
                    continue;
                case 3:
                    string2 = zzb.o(parcel, n3);
                    continue;
                case 4:
                    string = zzb.o(parcel, n3);
                    continue;
                case 5:
                    arrsizeInfo = zzb.b(parcel, n3, Schema.SizeInfo.CREATOR);
                    continue;
                case 6:
                    arritemInfo = zzb.b(parcel, n3, Schema.ItemInfo.CREATOR);
                    continue;
                case 7:
                    stringArray = zzb.x(parcel, n3);
                    continue;
                case 8:
                    arrextraInfo = zzb.b(parcel, n3, Schema.ExtraInfo.CREATOR);
                    continue;
            }
            zzb.b(parcel, n3);
        }
        if (parcel.dataPosition() != n2) {
            throw new zzb.zza("Overread allowed size end=" + n2, parcel);
        }
        return new Schema.LayoutInfo(n, linkInfo, string2, string, arrsizeInfo, arritemInfo, stringArray, arrextraInfo);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Schema.LayoutInfo[n];
    }
}
