/*
 * A parcelable Result holding a Status, a timestamp and a nullable syncEnabled flag. equals and
 * hashCode both use only status and timestamp, so two instances differing only in syncEnabled are
 * equal and hash alike. toString shows all three fields, and writing is delegated to
 * TimestampedStatusCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;

public final class TimestampedStatus extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<TimestampedStatus> CREATOR = new TimestampedStatusCreator();

    private final Status status;
    final int versionCode;
    final long timestamp;
    /**
     * A boxed Boolean, so null is a possible third state. It takes no part in equality.
     */
    final Boolean syncEnabled;

    TimestampedStatus(int versionCode, Status status, long timestamp, Boolean syncEnabled) {
        this.versionCode = versionCode;
        this.status = status;
        this.timestamp = timestamp;
        this.syncEnabled = syncEnabled;
    }

    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        } else {
            boolean isTimestampedStatus = o instanceof TimestampedStatus;
            boolean result = false;
            if(isTimestampedStatus) {
                TimestampedStatus other = (TimestampedStatus)o;
                result = false;
                // this.status must be non-null for equals. The other object's status may be null,
                // which gives false.
                if(this.status.equals(other.status)) {
                    Long ownTimestamp = Long.valueOf(this.timestamp);
                    Long otherTimestamp = Long.valueOf(other.timestamp);
                    // The boxed timestamps are compared through ObjectUtils.equal. Since both are
                    // non-null boxes, this amounts to comparing the long values.
                    boolean sameTimestamp = ObjectUtils.equal(ownTimestamp, otherTimestamp);
                    result = false;
                    if(sameTimestamp) {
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
        // Hashes the same two fields equals compares, so equal objects get equal hashes.
        Object[] values = new Object[]{this.status, Long.valueOf(this.timestamp)};
        return Arrays.hashCode(values);
    }

    public final String toString() {
        return ObjectUtils.toStringHelper(this).add("status", this.status).add("timestamp", Long.valueOf(this.timestamp)).add("syncEnabled", this.syncEnabled).toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        TimestampedStatusCreator.writeTimestampedStatus(this, parcel, flags);
    }
}
