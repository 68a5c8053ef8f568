/*
 * Connects to the main process's web service through the BinderPool singleton and stores the
 * resulting proxy in the shared AidlHolder. Getting the pool can block until the service binds. A
 * null context, pool or binder, or a RemoteException, leaves holder.service null.
 */
package app.webview.aidl;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import app.webview.WebAidlInterface;
import app.webview.binder.BinderPool;

/**
 * @see: 通过BinderPool连接主进程的aidl服务
 **/
public final class AidlConnectTask implements Runnable {

    public final Context context;
    public final AidlHolder holder;

    public AidlConnectTask(AidlHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void run() {
        IBinder binder;
        Log.i("AIDL", "Begin to connect with main process");

        BinderPool pool = context == null ? null : BinderPool.getInstance(context);
        try {
            // Code 1 selects the web service in BinderProvider.queryBinder.
            binder = pool != null && pool.binder != null ? pool.binder.queryBinder(1) : null;
        } catch (RemoteException e) {
            e.printStackTrace();
            binder = null;
        }
        holder.service = WebAidlInterface.Stub.asInterface(binder);
        Log.i("AIDL", "Connect success with main process");
    }
}
