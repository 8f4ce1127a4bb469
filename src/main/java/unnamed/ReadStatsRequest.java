/*
 * Parcelable request carrying a callback binder and a list of DataSource objects;
 * ReadStatsRequestCreator writes and reads its fields, and CREATOR rebuilds it from a Parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzapc;

import java.util.List;

public final class ReadStatsRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ReadStatsRequest> CREATOR = new ReadStatsRequestCreator();

    final zzapc callback;
    final List<DataSource> dataSources;
    final int versionCode;

    ReadStatsRequest(int versionCode, IBinder callback, List<DataSource> dataSources) {
        this.versionCode = versionCode;
        // The raw binder is turned into a zzapc through zzapc.zza.zzcG; writing reverses this with
        // asBinder.
        this.callback = zzapc.zza.zzcG(callback);
        this.dataSources = dataSources;
    }

    @Override
    public final String toString() {
        return String.format("ReadStatsRequest");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        ReadStatsRequestCreator.writeReadStatsRequest(this, out);
    }
}
