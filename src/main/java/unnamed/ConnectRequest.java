/*
 * Sends and receives a ConnectRequest as a bare safe-parcel object header whose length is 0:
 * writing opens the header and closes it at once, and reading checks the header and then moves
 * past the object's end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A safe-parcel object whose fields no caller reads: it travels as an empty object.
 */
public final class ConnectRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectRequest> CREATOR = new Parcelable.Creator<ConnectRequest>() {
        @Override
        public ConnectRequest createFromParcel(Parcel parcel) {
            // validateObjectHeader returns where the object ends, so jumping there skips any
            // fields the object holds and the next read starts after it.
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return new ConnectRequest();
        }

        @Override
        public ConnectRequest[] newArray(int size) {
            return new ConnectRequest[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
