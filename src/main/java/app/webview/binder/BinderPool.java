/*
 * Lazily created singleton that binds the application context to MainProHandleRemoteService and
 * holds the resulting IBinderPool proxy for lookups by code. connect blocks the calling thread on
 * a fresh latch until PoolServiceConnection stores the proxy and counts down. BinderDeathRecipient
 * clears the proxy and calls connect again when the remote process dies. BinderProvider is the
 * service-side stub that maps query codes to binder implementations.
 */
package app.webview.binder;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;

import app.webview.IBinderPool;

import com.rallarex.webview.mainprocess.MainProHandleRemoteService;

import java.util.concurrent.CountDownLatch;

public final class BinderPool {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed pool.
     */
    public static volatile BinderPool instance = null;

    public IBinderPool binder = null;
    public final Context context;
    public final ServiceConnection connection = new PoolServiceConnection(this);
    public final IBinder.DeathRecipient deathRecipient = new BinderDeathRecipient(this);
    public CountDownLatch latch;

    private BinderPool(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        connect();
    }

    public final void connect() {
        synchronized (this) {
            // A new latch per call means a reconnect after binder death waits again instead of
            // passing an already released latch.
            latch = new CountDownLatch(1);
            Intent service = new Intent(context, MainProHandleRemoteService.class);
            context.bindService(service, connection, 1);

            // block until the service connection counts the latch down
            try {
                CountDownLatch countDownLatch = latch;
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static final class BinderProvider extends IBinderPool.Stub {

        public final Context context;

        public BinderProvider(Context context) {
            this.context = context;
        }

        @Override
        public IBinder queryBinder(int code) {

            // Only code 1 is served, with a new WebAidlServiceImpl per query; any other code
            // returns null.
            switch (code) {
                case 1:
                    return new WebAidlServiceImpl(this.context);
                default:
                    return null;
            }
        }
    }

    public static BinderPool getInstance(Context context) {

        if (BinderPool.instance == null)
            synchronized (app.webview.binder.BinderPool.class) {
                if (BinderPool.instance == null) {
                    BinderPool.instance = new BinderPool(context);
                }
            }

        return BinderPool.instance;
    }

}
