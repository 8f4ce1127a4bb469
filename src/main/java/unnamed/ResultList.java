/*
 * Pairs a Status with a list of ItemElement and a version code, and exposes the status through
 * Result; all writing to a parcel is done by ResultListCreator.writeResultList.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class ResultList extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<ResultList> CREATOR = new ResultListCreator();

    /**
     * Fields are package-private so that ResultListCreator can read them when writing.
     */
    final int versionCode;
    final List<ItemElement> items;
    private final Status status;

    ResultList(int versionCode, Status status, List<ItemElement> items) {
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
        ResultListCreator.writeResultList(this, parcel, flags);
    }
}
