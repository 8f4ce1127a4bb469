package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The listener binder a SensorRegistrationRequest carries.
 */
public interface DataPointListener extends IInterface {

    final class Stub {
        static final String DESCRIPTOR = "unnamed.DataPointListener";

        private Stub() {
        }

        /** A null binder gives null; a binder in this process gives its own listener. */
        public static DataPointListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof DataPointListener) {
                return (DataPointListener) local;
            }
            return () -> binder;
        }
    }
}
