/*
 * A parcelable Result holding a Status and a Uri. equals and hashCode both use only status and
 * uri, and the version code is left out of both. Writing is delegated to UriResultCreator.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;

public final class UriResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<UriResult> CREATOR = new UriResultCreator();

    private final Status status;
    final Uri uri;
    final int versionCode;

    UriResult(int versionCode, Uri uri, Status status) {
        this.versionCode = versionCode;
        this.uri = uri;
        this.status = status;
    }

    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        } else {
            boolean isUriResult = o instanceof UriResult;
            boolean result = false;
            if(isUriResult) {
                UriResult other = (UriResult)o;
                result = false;
                // Requires a non-null status in this object. The other object's status may be
                // null, which gives false.
                if(this.status.equals(other.status)) {
                    // ObjectUtils.equal is used here, so the uri alone may be null. Two null uris
                    // count as equal.
                    boolean sameUri = ObjectUtils.equal(this.uri, other.uri);
                    result = false;
                    if(sameUri) {
                        result = true;
                    }
                }
            }

            return result;
        }
    }

    public final Status getStatus() {
        return this.status;
    }

    public final int hashCode() {
        // Hashes exactly the fields equals compares, keeping the two consistent.
        return Arrays.hashCode(new Object[]{this.status, this.uri});
    }

    public final String toString() {
        return ObjectUtils.toStringHelper(this).add("status", this.status).add("uri", this.uri).toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        UriResultCreator.writeUriResult(this, parcel, flags);
    }
}
