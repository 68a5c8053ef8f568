/*
 * Supplies fixed settings to the network layer: debug mode off, the version string "1", and the
 * Application passed to the constructor.
 */
package app.net;

import android.app.Application;

import app.net.config.AppConfig;

public final class AppConfigProvider implements AppConfig {
    public final Application application;

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public Application getApplication() {
        return this.application;
    }

    @Override
    public String getAppVersion() {
        return String.valueOf(1);
    }

    public AppConfigProvider(Application application) {
        this.application = application;
    }
}
