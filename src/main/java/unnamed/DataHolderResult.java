/*
 * A parcelable Result holding a single DataHolder plus a list of DataHolders. close releases the
 * single holder and then each holder in the list. getStatus builds a Status from the single
 * holder's status code.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import java.io.Closeable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class DataHolderResult extends AbstractSafeParcelable implements Closeable, Result {
    public static final Parcelable.Creator<DataHolderResult> CREATOR = new DataHolderResultCreator();

    final int versionCode;
    final DataHolder dataHolder;
    final List<DataHolder> dataHolders;


    DataHolderResult(int versionCode, DataHolder dataHolder, List<DataHolder> dataHolders) {
        this.versionCode = versionCode;
        this.dataHolder = dataHolder;
        // Without a list, the list becomes a singleton of the single holder, or an empty list when
        // that is null too. For example, (1, h, null) gives [h].
        this.dataHolders = dataHolders == null ? (this.dataHolder == null ? Collections.<DataHolder>emptyList() : Collections.singletonList(this.dataHolder)) : dataHolders;
    }

    public final void close() {
        if(this.dataHolder != null) {
            this.dataHolder.close();
        }

        // A null list cannot reach here, because the constructor always substitutes a list.
        Iterator iterator = this.dataHolders.iterator();

        while(iterator.hasNext()) {
            ((DataHolder)iterator.next()).close();
        }

    }

    public final Status getStatus() {
        // Requires a non-null dataHolder even when only the list was supplied.
        return new Status(this.dataHolder.getStatusCode());
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        DataHolderResultCreator.writeDataHolderResult(this, parcel, flags);
    }
}
