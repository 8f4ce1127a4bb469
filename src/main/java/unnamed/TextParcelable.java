/*
 * Deprecated SafeParcelable that wraps a single label string. writeToParcel delegates to
 * TextParcelableCreator.write, and CREATOR is a TextParcelableCreator instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class TextParcelable
extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextParcelable> CREATOR = new TextParcelableCreator();
    String label;

    public TextParcelable(String string) {
        this.label = string;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The flags n are not passed to write, since the only field is a string.
        TextParcelableCreator.write(this, parcel);
    }
}
