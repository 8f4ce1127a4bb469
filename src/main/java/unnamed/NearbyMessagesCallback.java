/*
 * Defines a one-method binder callback that delivers a Status. Callers obtain an instance through
 * asInterface: in the process that created the stub, the stub itself comes back and calls stay
 * local; elsewhere a proxy turns each call into a one-way transaction with code 1. The stub's
 * onTransact reverses that encoding and forwards the Status to the subclass's onStatusResult. Both
 * sides depend on the same descriptor string and on an int presence flag written before the
 * Status.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface NearbyMessagesCallback extends IInterface {

    void onStatusResult(final Status status) throws RemoteException;

    abstract class NearbyMessagesCallbackStub extends Binder implements NearbyMessagesCallback {

        /**
         * Returns null for a null binder; otherwise the interface registered by attachInterface
         * wins over building a new proxy.
         */
        public static NearbyMessagesCallback asInterface(final IBinder iBinder) {

            if (iBinder == null) {
                return null;
            }

            final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");

            if (queryLocalInterface != null && queryLocalInterface instanceof NearbyMessagesCallback) {
                return (NearbyMessagesCallback) queryLocalInterface;
            }

            return new NearbyMessagesCallbackStub.NearbyMessagesCallbackProxy(iBinder);

        }

        static final class NearbyMessagesCallbackProxy implements NearbyMessagesCallback {

            private IBinder remote;

            NearbyMessagesCallbackProxy(final IBinder iBinder) {

                super();
                this.remote = iBinder;

            }

            @Override
            public final IBinder asBinder() {

                return this.remote;

            }

            @Override
            public final void onStatusResult(final Status status) throws RemoteException {

                final Parcel obtain = Parcel.obtain();

                try {

                    obtain.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");

                    if (status != null) {
                        obtain.writeInt(1/* true */);
                        status.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0/* false */);
                    }

                    // Sent one-way with no reply parcel, so the call returns without waiting for
                    // the receiver to handle it.
                    this.remote.transact(1, obtain, null, 1/* IBinder.FLAG_ONEWAY */);

                } finally {
                    // Recycling in finally returns the pooled parcel even when transact throws.
                    obtain.recycle();
                }

            }
        }

        public NearbyMessagesCallbackStub() {

            super();
            // Registering the descriptor is what lets queryLocalInterface in asInterface hand back
            // this object in-process.
            this.attachInterface((IInterface) this, "com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");

        }

        @Override
        public IBinder asBinder() {

            return (IBinder) this;

        }

        @Override
        public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {

            boolean b = false;

            switch (n) {

                // Answers the descriptor query by writing the interface name into the reply.
                case 1598968902:
                    parcel2.writeString("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");
                    b = true;

                    break;

                case 1:
                    parcel.enforceInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesCallback");

                    Status status = null;

                    // A zero flag means the sender passed null, and onStatusResult then receives
                    // null.
                    if (parcel.readInt() != 0/* false */) {
                        status = Status.CREATOR.createFromParcel(parcel);
                    }

                    this.onStatusResult(status);

                    b = true;

                    break;

                default:
                    // Any other code goes to Binder's default handling.
                    b = super.onTransact(n, parcel, parcel2, n2);

            }

            return b;

        }

    }
}
