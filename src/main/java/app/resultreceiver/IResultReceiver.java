/*
 * Binder plumbing for a result callback. The stub takes an incoming call, unpacks a result code
 * and an optional Bundle, and passes them to the send method of the ResultReceiver that owns it.
 * The proxy wraps a binder that is not local. Both sides share one interface descriptor string,
 * which lets queryLocalInterface find the stub within the same process.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    abstract class IResultReceiverStub extends Binder implements IResultReceiver {
        public static final int ZERO_FLAGS = 0;

        @Override
        public IBinder asBinder() {
            return this;
        }

        {
            // The instance initializer registers this object under the descriptor, so
            // queryLocalInterface returns it to callers in the same process.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                case FIRST_CALL_TRANSACTION:
                    // Rejects a parcel written for a different descriptor before any field is
                    // read.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();
                    Bundle resultData;
                    // A nonzero int flag means a Bundle follows, and zero means the sender passed
                    // null. Fields must be read in the order they were written: code, then flag,
                    // then Bundle.
                    if (0 != data.readInt()) {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }
                    ((ResultReceiver.ResultReceiverBinder) this).resultReceiver.send(resultCode, resultData);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Wraps a binder from another process. It implements only asBinder, which returns the
         * wrapped binder so it can be written back to a parcel as it is.
         */
        public static class IResultReceiverProxy implements IResultReceiver {
            public IBinder remote;

            public IResultReceiverProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
