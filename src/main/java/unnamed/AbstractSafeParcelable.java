package unnamed;

import android.os.Parcelable;

/**
 * Base of the safe-parcel classes: they write themselves through their creator and carry no file
 * descriptors.
 */
public abstract class AbstractSafeParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
