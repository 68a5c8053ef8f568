// Stand-in for the network base library's NetworkConfig (com.base.network.config, not served): the
// published callback and whether the default server environment is in use.
package com.base.network.config;

import com.base.network.NetworkCallBack;

public final class NetworkConfig {
    public static final NetworkConfig INSTANCE = new NetworkConfig();
    public static NetworkCallBack callBack;
    public static boolean isDefaultEnvironment;

    private NetworkConfig() {
    }
}
