/*
 * Service connection callback for BinderPool: on connect it wraps the binder as an IBinderPool
 * proxy, registers the pool's death recipient, then releases the latch connect is waiting on.
 */
package app.webview.binder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.webview.IBinderPool;

import java.util.concurrent.CountDownLatch;

public final class PoolServiceConnection implements ServiceConnection {

    public final BinderPool owner;

    public PoolServiceConnection(BinderPool owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder service) {
        owner.binder = IBinderPool.Stub.asInterface(service);

        try {
            IInterface pool = owner.binder;
            if (pool != null) {
                IBinder binder = pool.asBinder();
                if (binder != null) {
                    // Linking lets BinderDeathRecipient trigger a reconnect; a RemoteException
                    // here means the binder is already dead, and is only logged.
                    binder.linkToDeath(owner.deathRecipient, 0);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Counted down even when linking fails, so connect is released once a connection arrives.
        CountDownLatch latch = owner.latch;
        latch.countDown();
    }

    @Override
    public void onServiceDisconnected(@NonNull ComponentName name) {
    }
}
