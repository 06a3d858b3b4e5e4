/*
 * Declares a Binder interface with two calls, warmup and newSession. Its Stub holds a client-side
 * Proxy, which packs each call into a Parcel and sends it through the wrapped IBinder under a
 * fixed transaction code. The Proxy then reads a boolean answer back from the reply Parcel.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Custom Tabs Service interface.
 */
public interface CustomTabsService extends IInterface {
    boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException;

    boolean warmup(long value) throws RemoteException;

    public static abstract class Stub extends Binder implements CustomTabsService {
        public static final int flags = 0;

        public static class Proxy implements CustomTabsService {
            /**
             * Remote binder that every Proxy call is sent through; asBinder hands it back
             * unchanged.
             */
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean warmup(long value) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token goes first, so the receiving side can check which
                    // interface the transaction targets before it reads the arguments.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(value);
                    // Transaction code 2 selects warmup and code 3 selects newSession. Flags 0
                    // make the call synchronous, so the reply Parcel is filled when transact
                    // returns.
                    this.mRemote.transact(2, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result is read.
                    reply.readException();
                    // The remote answer comes back as an int, and any nonzero value maps to true.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    // Both Parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be a CustomTabsCallback.Stub, because the cast throws
                    // ClassCastException for any other implementation.
                    data.writeStrongBinder((CustomTabsCallback.Stub) customTabsCallback);
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
