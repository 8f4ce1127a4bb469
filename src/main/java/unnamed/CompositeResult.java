/*
 * A parcelable result that holds a version code, two item lists and a Status. getStatus returns
 * that Status for the Result interface.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;

public final class CompositeResult extends AbstractSafeParcelable implements Result {
    /**
     * The creator that rebuilds the result from a Parcel.
     */
    public static final Parcelable.Creator<CompositeResult> CREATOR = new CompositeResultCreator();

    /**
     * Package-private, so writeCompositeResult can read these fields from the object.
     */
    final int versionCode;
    final List<ItemElement> items;
    final List<ExtraItemElement> extraItems;
    private final Status status;

    CompositeResult(int versionCode, List<ItemElement> items, List<ExtraItemElement> extraItems, Status status) {
        this.versionCode = versionCode;
        this.items = items;
        this.extraItems = extraItems;
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writing is left to CompositeResultCreator.writeCompositeResult, which takes the whole
        // object.
        CompositeResultCreator.writeCompositeResult(this, parcel, flags);
    }
}
