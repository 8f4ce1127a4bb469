/*
 * Holds a Status, a version code and a list of StatusListItem objects as a safe-parcel Result;
 * StatusListResultCreator both rebuilds it through CREATOR and writes it through writeToParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class StatusListResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<StatusListResult> CREATOR = new StatusListResultCreator();

    final int versionCode;
    final List<StatusListItem> items;
    private final Status status;

    StatusListResult(int versionCode, List<StatusListItem> items, Status status) {
        this.versionCode = versionCode;
        this.status = status;
        this.items = items;
    }

    /**
     * The status is supplied at construction and never changes afterwards.
     */
    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        StatusListResultCreator.writeStatusListResult(this, parcel, flags);
    }
}
