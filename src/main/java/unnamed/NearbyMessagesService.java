/*
 * Defines the binder interface through which a client drives the Nearby Messages service:
 * connecting, publishing, unpublishing, subscribing, setting a filter, reporting an app context
 * and disconnecting, each with one parcelable request. The proxy writes the interface token, a
 * presence flag and the request, then sends a one-way transaction under a fixed code. The stub's
 * onTransact checks the token, reads the flag, rebuilds the request with the matching CREATOR and
 * calls the abstract method. The codes are 1 connect, 2 publish, 3 subscribe, 4 unpublish, 7
 * requestFilter, 8 disconnect and 9 reportAppContext, and proxy and stub must agree on every pair.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.nearby.messages.internal.SubscribeRequest;

public interface NearbyMessagesService extends IInterface {

    void connect(final ConnectRequest connectRequest) throws RemoteException;

    void disconnect(final PublishRequest request) throws RemoteException;

    void publish(final PublishRequest2 publishRequest) throws RemoteException;

    void unpublish(final UnpublishRequest unpublishRequest) throws RemoteException;

    void requestFilter(final FilterRequest filterRequest) throws RemoteException;

    void reportAppContext(final AppContextRequest appContextRequest) throws RemoteException;

    void subscribe(final SubscribeRequest subscribeRequest) throws RemoteException;

    abstract class NearbyMessagesServiceStub extends Binder implements NearbyMessagesService {

        /**
         * Returns the local stub when the binder lives in this process, as registered by the
         * constructor's attachInterface, and otherwise wraps it in a proxy; a null binder gives
         * null.
         */
        public static NearbyMessagesService asInterface(final IBinder iBinder) {

            if (iBinder == null) {
                return null;
            }

            final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");

            if (queryLocalInterface != null && queryLocalInterface instanceof NearbyMessagesService) {
                return (NearbyMessagesService) queryLocalInterface;
            }

            return new NearbyMessagesServiceStub.NearbyMessagesServiceProxy(iBinder);

        }

        public NearbyMessagesServiceStub() {

            super();
            // Without this registration queryLocalInterface finds nothing, and even in-process
            // callers would go through a proxy and a parcel round trip.
            this.attachInterface((IInterface) this, "com.google.android.gms.nearby.messages.internal.INearbyMessagesService");

        }

        @Override
        public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {

            // Each case calls enforceInterface before reading any request bytes, which rejects a
            // parcel whose token is not this descriptor.
            switch (n) {

                // Answers the descriptor query by writing the interface name into the reply.
                case 1598968902:
                    parcel2.writeString("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
                    return true;

                case 1:
                    parcel.enforceInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
                    // A zero presence flag makes the method receive null instead of a decoded
                    // request.
                    this.connect(parcel.readInt() != 0 ? ConnectRequest.CREATOR.createFromParcel(parcel) : null);
                    return true;

                case 2:
                    parcel.enforceInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
                    this.publish(parcel.readInt() != 0 ? PublishRequest2.CREATOR.createFromParcel(parcel) : null);
                    return true;

                case 3:
                    parcel.enforceInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
                    this.subscribe(parcel.readInt() != 0 ? SubscribeRequest.CREATOR.createFromParcel(parcel) : null);
                    return true;

                case 4:
                    parcel.enforceInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
                    this.unpublish(parcel.readInt() != 0 ? UnpublishRequest.CREATOR.createFromParcel(parcel) : null);
                    return true;

                case 7:
                    parcel.enforceInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
                    this.requestFilter(parcel.readInt() != 0 ? FilterRequest.CREATOR.createFromParcel(parcel) : null);
                    return true;

                case 8:
                    parcel.enforceInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
                    // Code 8 decodes a PublishRequest and hands it to disconnect, matching the
                    // proxy's disconnect, which writes a PublishRequest under the same code.
                    this.disconnect(parcel.readInt() != 0 ? PublishRequest.CREATOR.createFromParcel(parcel) : null);
                    return true;

                case 9:
                    parcel.enforceInterface("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");
                    this.reportAppContext(parcel.readInt() != 0 ? AppContextRequest.CREATOR.createFromParcel(parcel) : null);
                    return true;

                // Codes without a case here, such as 5 and 6, reach Binder's default handling.
                default:
                    return super.onTransact(n, parcel, parcel2, n2);

            }

        }

        static final class NearbyMessagesServiceProxy implements NearbyMessagesService {

            /**
             * The remote binder, which asBinder returns so the proxy can be passed on as that
             * binder.
             */
            private IBinder remote;

            NearbyMessagesServiceProxy(final IBinder iBinder) {

                super();
                this.remote = iBinder;

            }

            @Override
            public final void connect(final ConnectRequest connectRequest) throws RemoteException {

                // Every proxy method takes the same steps: obtain a pooled parcel, write the token
                // that the stub's enforceInterface checks, write 1 and the request or 0 for null,
                // transact one-way with no reply, and recycle in finally.
                final Parcel obtain = Parcel.obtain();

                try {

                    obtain.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");

                    if (connectRequest != null) {
                        obtain.writeInt(1/* true */);
                        connectRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0/* false */);
                    }

                    // Code 1 must match the stub's connect case, and the one-way flag means the
                    // call returns without waiting for the service.
                    this.remote.transact(1, obtain, null, 1/* IBinder.FLAG_ONEWAY */);

                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws RemoteException.
                    obtain.recycle();
                }

            }

            @Override
            public final void disconnect(final PublishRequest publishRequest) throws RemoteException {

                final Parcel obtain = Parcel.obtain();

                try {

                    obtain.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");

                    if (publishRequest != null) {
                        obtain.writeInt(1/* true */);
                        publishRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0/* false */);
                    }

                    // Code 8 pairs with the stub case that decodes a PublishRequest for
                    // disconnect.
                    this.remote.transact(8, obtain, null, 1/* IBinder.FLAG_ONEWAY */);

                } finally {
                    obtain.recycle();
                }

            }

            @Override
            public final void publish(final PublishRequest2 publishRequest) throws RemoteException {

                final Parcel obtain = Parcel.obtain();

                try {

                    obtain.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");

                    if (publishRequest != null) {
                        obtain.writeInt(1/* true */);
                        publishRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0/* false */);
                    }

                    // Code 2 is the publish case, which decodes with PublishRequest2.CREATOR, so
                    // the body written here must follow that type's layout.
                    this.remote.transact(2, obtain, null, 1/* IBinder.FLAG_ONEWAY */);

                } finally {
                    obtain.recycle();
                }

            }

            @Override
            public final void unpublish(final UnpublishRequest unpublishRequest) throws RemoteException {

                final Parcel obtain = Parcel.obtain();

                try {

                    obtain.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");

                    if (unpublishRequest != null) {
                        obtain.writeInt(1/* true */);
                        unpublishRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0/* false */);
                    }

                    // Code 4 reaches the stub's unpublish case, which decodes with
                    // UnpublishRequest.CREATOR.
                    this.remote.transact(4, obtain, null, 1/* IBinder.FLAG_ONEWAY */);

                } finally {
                    obtain.recycle();
                }

            }

            @Override
            public final void requestFilter(final FilterRequest filterRequest) throws RemoteException {

                final Parcel obtain = Parcel.obtain();

                try {

                    obtain.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");

                    if (filterRequest != null) {
                        obtain.writeInt(1/* true */);
                        filterRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0/* false */);
                    }

                    // Code 7 reaches the stub's requestFilter case, which decodes with
                    // FilterRequest.CREATOR.
                    this.remote.transact(7, obtain, null, 1/* IBinder.FLAG_ONEWAY */);

                } finally {
                    obtain.recycle();
                }

            }

            @Override
            public final void reportAppContext(final AppContextRequest appContextRequest) throws RemoteException {

                final Parcel obtain = Parcel.obtain();

                try {

                    obtain.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");

                    if (appContextRequest != null) {
                        // AppContextRequest's writeToParcel supplies the body, and the stub reads
                        // it back with AppContextRequest.CREATOR.
                        obtain.writeInt(1/* true */);
                        appContextRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0/* false */);
                    }

                    // Code 9 reaches the stub's reportAppContext case.
                    this.remote.transact(9, obtain, null, 1/* IBinder.FLAG_ONEWAY */);

                } finally {
                    obtain.recycle();
                }

            }

            @Override
            public final void subscribe(final SubscribeRequest subscribeRequest) throws RemoteException {

                final Parcel obtain = Parcel.obtain();

                try {

                    obtain.writeInterfaceToken("com.google.android.gms.nearby.messages.internal.INearbyMessagesService");

                    if (subscribeRequest != null) {
                        obtain.writeInt(1/* true */);
                        subscribeRequest.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0/* false */);
                    }

                    // Code 3 reaches the stub's subscribe case, which rebuilds the request with
                    // SubscribeRequest.CREATOR.
                    this.remote.transact(3, obtain, null, 1/* IBinder.FLAG_ONEWAY */);

                } finally {
                    obtain.recycle();
                }

            }

            @Override
            public final IBinder asBinder() {

                return this.remote;

            }
        }
    }
}
