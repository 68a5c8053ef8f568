/*
 * Supplies the application, its version string and a debug flag to networking code.
 */
package app.net.config;

import android.app.Application;

public interface AppConfig {
    Application getApplication();
    String getAppVersion();
    boolean isDebug();
}
