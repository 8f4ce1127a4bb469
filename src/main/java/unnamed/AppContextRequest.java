/*
 * A parcelable request carrying a version number, a ClientAppContext and a time-out.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.internal.ClientAppContext;

public final class AppContextRequest extends AbstractSafeParcelable {
    /**
     * The creator that rebuilds this request from a Parcel.
     */
    public static final Parcelable.Creator<AppContextRequest> CREATOR = new ClientAppContextRequestCreator();

    final int signatureProofVersion;
    final ClientAppContext clientAppContext;
    final int timeOut;

    AppContextRequest(int signatureProofVersion, ClientAppContext clientAppContext, int timeOut) {
        this.signatureProofVersion = signatureProofVersion;
        this.clientAppContext = clientAppContext;
        this.timeOut = timeOut;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writing is left to the creator's static writeRequest, which takes the whole object.
        ClientAppContextRequestCreator.writeRequest(this, parcel, flags);
    }
}
