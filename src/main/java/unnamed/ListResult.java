/*
 * Pairs a Status with a list of ItemCreatorElement and a version code, and exposes the status
 * through Result; all writing to a parcel is done by ListResultCreator.writeListResult.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class ListResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<ListResult> CREATOR = new ListResultCreator();

    /**
     * Fields are package-private so that ListResultCreator can read them when writing.
     */
    final int versionCode;
    final List<ItemCreatorElement> items;
    private final Status status;

    ListResult(int versionCode, Status status, List<ItemCreatorElement> items) {
        this.versionCode = versionCode;
        this.status = status;
        this.items = items;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ListResultCreator.writeListResult(this, parcel, flags);
    }
}
