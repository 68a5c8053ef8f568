/*
 * Binder plumbing for a result callback carrying an int and two strings. Proxy.onResult marshals
 * the interface token and the three values and sends transaction 1. Stub.onTransact checks the
 * token, unpacks them in the same order and calls the implementation's onResult, then writes the
 * success marker.
 */
package app.webview;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WebAidlCallback extends IInterface {
    abstract class Stub extends Binder implements WebAidlCallback {
        public static final int DEFAULT_CODE;

        public Stub() {
            attachInterface(this, "com.rallarex.webview.IWebAidlCallback");
        }

        @Override
        public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
                throws RemoteException {
            // Code 1 is the proxy's onResult; other codes and the descriptor query go to Binder.
            if (paramInt1 != 1) {
                return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
            }
            // Reads follow the proxy's write order: descriptor token, int, string, string.
            paramParcel1.enforceInterface("com.rallarex.webview.IWebAidlCallback");
            onResult(paramParcel1.readInt(), paramParcel1.readString(), paramParcel1.readString());
            paramParcel2.writeNoException();
            return true;
        }


        /**
         * Client-side wrapper around a remote binder; it holds no other state.
         */
        public static class Proxy implements WebAidlCallback {
            public IBinder remote;

            public Proxy(IBinder paramIBinder) {
                this.remote = paramIBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(int paramInt, String paramString1, String paramString2) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("com.rallarex.webview.IWebAidlCallback");
                    localParcel1.writeInt(paramInt);
                    localParcel1.writeString(paramString1);
                    localParcel1.writeString(paramString2);
                    // Flags 0 makes this a two-way call that waits for the reply; a false return
                    // is ignored and the reply is read anyway.
                    if (!remote.transact(1, localParcel1, localParcel2, 0)) {
                        int defaultCode = Stub.DEFAULT_CODE;
                    }
                    // Rethrows an exception the remote side wrote; otherwise it consumes the
                    // success marker written after onResult.
                    localParcel2.readException();
                    return;
                } finally {
                    // Recycled in finally so the pooled parcels are returned even when
                    // readException throws.
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }
        }

        static {
            DEFAULT_CODE = 0;
        }
    }

    /**
     * Receives an int code and two strings; on a remote object this may throw RemoteException when
     * the transaction fails.
     */
    void onResult(int paramInt, String paramString1, String paramString2) throws RemoteException;

}
