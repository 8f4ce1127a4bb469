/*
 * Wraps a Nearby Message with a version code so it can travel over a binder as a SafeParcelable.
 * writeToParcel hands the layout to MessageWrapperCreator, which also rebuilds instances, and
 * equality and hashing look only at the message.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.messages.Message;

import java.util.Arrays;

public final class MessageWrapper extends AbstractSafeParcelable {

    final int versionCode;
    public final Message message;

    public static final Parcelable.Creator<MessageWrapper> CREATOR = new MessageWrapperCreator();

    MessageWrapper(final int n, final Message message) {

        super();
        this.versionCode = n;
        this.message = NullChecks.checkNotNull(message);

    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageWrapper)) {
            return false;
        }

        final MessageWrapper messageWrapper = (MessageWrapper) o;

        // versionCode is ignored here, so wrappers of equal messages with different versions
        // compare equal, which agrees with hashCode below.
        return EqualityUtils.equal(this.message, messageWrapper.message);
    }

    @Override
    public final int hashCode() {

        return Arrays.hashCode(new Object[]{this.message});

    }

    @Override
    public final String toString() {

        String messageString = String.valueOf(this.message.toString());
        // The capacity hint is the message text length plus 24, the fixed prefix (23) and closing
        // brace (1), so a message printing as "abc" gives 27.
        int stringLength = String.valueOf(messageString).length() + 24;

        return (new StringBuilder(stringLength)).append("MessageWrapper{message=").append(messageString).append("}").toString();

    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int type) {

        MessageWrapperCreator.write((MessageWrapper) this, parcel, type);

    }

}
