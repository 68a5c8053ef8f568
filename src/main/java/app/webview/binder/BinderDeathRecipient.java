/*
 * Runs when the main process's binder dies: unlinks itself from that binder, clears owner.binder
 * so lookups see no service, then calls connect, which blocks until the service binds again.
 */
package app.webview.binder;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {

    public final BinderPool owner;

    public BinderDeathRecipient(BinderPool owner) {
        this.owner = owner;
    }

    @Override
    public void binderDied() {

        IInterface pool = owner.binder;
        if (pool != null) {
            IBinder binder = pool.asBinder();
            if (binder != null) {
                binder.unlinkToDeath(this, 0);
            }
        }

        owner.binder = null;
        owner.connect();
    }
}
