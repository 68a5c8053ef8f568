// Stand-in for the HTTP base library's HttpConfigManager (com.net.http.config, not served): holds
// the configuration (interceptors) handed to it at start.
package com.net.http.config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public final class HttpConfigManager {
    private static final HttpConfigManager INSTANCE = new HttpConfigManager();
    public Config config;

    public static HttpConfigManager getInstance() {
        return INSTANCE;
    }

    public static final class Config {
        public final List<Interceptor> interceptors = new ArrayList<>();
        public Class<? extends Interceptor> interceptorClass;
    }
}
