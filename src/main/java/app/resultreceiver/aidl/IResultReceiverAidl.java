/*
 * Marker interface that extends IInterface and adds no methods of its own.
 */
package app.resultreceiver.aidl;

import android.os.IInterface;

public interface IResultReceiverAidl extends IInterface {

}
