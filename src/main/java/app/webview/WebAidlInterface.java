/*
 * Binder plumbing for registering a web callback. A caller's transaction 1 carries the interface
 * token, an int, two strings and a callback binder. Stub unpacks them, turns the binder into a
 * WebAidlCallback and passes all four to registerCallback on its WebAidlInterfaceImpl subtype.
 * asInterface picks between the local object and a Proxy.
 */
package app.webview;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.core.webview.aidl.WebAidlInterfaceImpl;

public interface WebAidlInterface extends IInterface {

    abstract class Stub extends Binder implements WebAidlInterface {
        public static final int DEFAULT_CODE = 0;
        public static final int LOCAL_CODE = 1;

        @Override
        public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
                throws RemoteException {
            if (paramInt1 != LOCAL_CODE) {
                // This code only answers with the descriptor string; it skips the token check and
                // reads nothing.
                if (paramInt1 != 1598968902) {
                    return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
                }
                paramParcel2.writeString("com.rallarex.webview.IWebAidlInterface");
                return true;
            }
            paramParcel1.enforceInterface("com.rallarex.webview.IWebAidlInterface");
            // The read order is fixed at int, string, string, binder, and the sender must write in
            // the same order.
            int i = paramParcel1.readInt();
            String s1 = paramParcel1.readString();
            String s2 = paramParcel1.readString();
            IBinder iBinder = paramParcel1.readStrongBinder();
            WebAidlCallback webAidlCallback;
            // A null binder is passed on as a null callback.
            if (iBinder == null) {
                webAidlCallback = null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface("com.rallarex.webview.IWebAidlCallback");
                // A same-process callback is used directly; otherwise calls go through a Proxy
                // that transacts with the remote binder.
                if (iInterface == null || !(iInterface instanceof WebAidlCallback))
                    webAidlCallback = new WebAidlCallback.Stub.Proxy(iBinder);
                else
                    webAidlCallback = (WebAidlCallback) iInterface;
            }
            // The Stub must actually be a WebAidlInterfaceImpl, or this cast throws
            // ClassCastException.
            WebAidlInterfaceImpl webAidlInterfaceImpl = (WebAidlInterfaceImpl)this;
            webAidlInterfaceImpl.registerCallback(i, s1, s2, webAidlCallback);
            // Written only after registerCallback returns normally.
            paramParcel2.writeNoException();
            return true;
        }

        public Stub() {
            attachInterface(this, "com.rallarex.webview.IWebAidlInterface");
        }

        /**
         * A null binder gives null; an in-process binder gives its own object, a remote one a Proxy.
         */
        public static WebAidlInterface asInterface(IBinder paramIBinder) {
            if (paramIBinder == null) {
                return null;
            }
            IInterface iInterface = paramIBinder.queryLocalInterface("com.rallarex.webview.IWebAidlInterface");
            if (iInterface instanceof WebAidlInterface) {
                return (WebAidlInterface) iInterface;
            }
            return new Proxy(paramIBinder);
        }




        public IBinder asBinder() {
            return this;
        }

        /**
         * Holds the remote binder and returns it from asBinder; it has no call methods of its own.
         */
        public static class Proxy implements WebAidlInterface {
            public IBinder remote;

            public Proxy(IBinder paramIBinder) {
                this.remote = paramIBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }


        }
    }



}
