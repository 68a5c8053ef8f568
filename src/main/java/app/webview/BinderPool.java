/*
 * Binder plumbing for a pool that hands out binders by an integer code. Proxy writes the interface
 * token and code, transacts with code 1 and reads back a strong binder. Stub, on the receiving
 * side, checks the token, reads the code and answers through queryBinder of its BinderProvider
 * subtype.
 */
package app.webview;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.webview.binder.BinderProvider;

public interface BinderPool extends IInterface {
    IBinder queryBinder(int arg1) throws RemoteException;

    abstract class Stub extends Binder implements BinderPool {
        public static final int DEFAULT_CODE;

        public static final int LOCAL_CODE = 1;

        public Stub() {
            this.attachInterface(this, "com.rallarex.webview.IBinderPool");
        }

        @Override  // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override  // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is the query call; the other recognized code replies with the descriptor
            // string, and anything else goes to Binder.
            if (code != LOCAL_CODE) {
                if (code == 1598968902) {
                    reply.writeString("com.rallarex.webview.IBinderPool");
                    return true;
                }
            } else {
                data.enforceInterface("com.rallarex.webview.IBinderPool");
                int which = data.readInt();
                // The Stub must actually be a BinderProvider, or this cast throws
                // ClassCastException during the call.
                IBinder binder = ((BinderProvider)this).queryBinder(which);
                // The success marker comes before the binder so the proxy's readException finds it
                // first.
                reply.writeNoException();
                reply.writeStrongBinder(binder);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements BinderPool {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override  // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override  // BinderPool
            public IBinder queryBinder(int binderCode) throws RemoteException {
                IBinder binder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.rallarex.webview.IBinderPool");
                    data.writeInt(binderCode);
                    // A false return from transact still reads the reply the same way, so both
                    // branches do the same exception check and return the same binder.
                    if (!this.remote.transact(Stub.LOCAL_CODE, data, reply, 0)) {
                        int defaultCode = Stub.DEFAULT_CODE;
                        reply.readException();
                        return reply.readStrongBinder();

                    }
                    reply.readException();
                    binder = reply.readStrongBinder();
                    return binder;

                } finally {
                    // Both parcels are recycled even when readException rethrows a remote failure.
                    reply.recycle();
                    data.recycle();
                }

            }
        }

        static {
            DEFAULT_CODE = 0;
        }
    }

}
