/*
 * Parcelable holder for an IResultReceiver binder, so a result callback can travel inside a
 * parcel. Reading recovers the local stub when the binder lives in this process, and a proxy
 * otherwise. Writing creates a ResultReceiverBinder on first use if there is no receiver yet, then
 * writes its binder. The stub calls send when a transaction arrives.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {

    //接口IResultReceiver的实例
    public IResultReceiver receiver;
    /**
     * Rebuilds each instance through the Parcel constructor.
     */
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {

        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    /**
     * Reads exactly one strong binder, matching what writeToParcel writes; a null binder leaves
     * the receiver null.
     */
    public ResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        IResultReceiver resultReceiver;
        if (binder == null) {
            resultReceiver = null;
        } else {
            // Use the local interface in the same process, otherwise wrap the binder in a proxy
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            resultReceiver = localInterface != null && localInterface instanceof IResultReceiver
                    ? (IResultReceiver) localInterface
                    : new IResultReceiver.IResultReceiverStub.IResultReceiverProxy(binder);
        }
        this.receiver = resultReceiver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Synchronized so that two threads writing at once do not each create a separate
        // ResultReceiverBinder. The first write fixes the binder that all later writes reuse.
        synchronized (this) {
            if (receiver == null) {
                receiver = new ResultReceiverBinder();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    /**
     * The stub calls this with the unpacked result; the body here does nothing unless a subclass
     * overrides it.
     */
    public void send(int resultCode, Bundle resultData) {
    }

    /**
     * An inner class, so each binder holds the ResultReceiver that created it. The stub's
     * onTransact reads that field to route send.
     */
    public class ResultReceiverBinder extends IResultReceiver.IResultReceiverStub {
        final ResultReceiver resultReceiver = ResultReceiver.this;
    }
}
