/*
 * Carries two strings and a version code as a safe-parcel object; StringPairCreator writes it for
 * writeToParcel, and its CREATOR instance rebuilds it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextPair> CREATOR = new StringPairCreator();

    final int versionCode;
    final String first;
    final String second;

    TextPair(int versionCode, String first, String second) {
        this.versionCode = versionCode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        StringPairCreator.write(this, parcel);
    }
}
