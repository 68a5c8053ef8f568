// Stand-in for the network base library's NetworkCallBack (com.base.network, not served): hands
// the application context to the network setup.
package com.base.network;

import android.app.Application;
import android.content.Context;

public final class NetworkCallBack {
    private final Application application;

    public NetworkCallBack(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application;
    }
}
