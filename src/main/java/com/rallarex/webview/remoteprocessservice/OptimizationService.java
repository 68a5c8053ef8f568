/*
 * Service that offers no binding: onBind returns null, so clients calling bindService get no
 * interface back. It does nothing else.
 */
package com.rallarex.webview.remoteprocessservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class OptimizationService extends Service {
    public OptimizationService() {
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
