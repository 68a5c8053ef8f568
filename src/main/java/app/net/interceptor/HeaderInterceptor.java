/*
 * Adds common headers to every outgoing request: an os value and the app version taken from the
 * supplied AppConfig. The modified request then goes on down the chain.
 */
package app.net.interceptor;

import app.net.config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
用于向 Request 中添加一些公共参数
 */

public final class HeaderInterceptor implements Interceptor {
    public final AppConfig apiConfig;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain == null) {
            Intrinsics.checkNotNullParameter(chain, "chain");
            throw null;
        }
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces any existing os value, and addHeader() then appends another, so the
        // request carries two os entries.
        builder.header("os", "android");
        builder.addHeader("os", "android");
        // Called on every request, so the config must be non-null and ready by the time the first
        // call is made.
        builder.addHeader("appVersion",this.apiConfig.getAppVersion());
        Response proceed = realChain.proceed(builder.build());
        Intrinsics.checkNotNullExpressionValue(proceed, "chain.proceed(builder.build())");
        return proceed;
    }

    public HeaderInterceptor(AppConfig apiConfig) {
        this.apiConfig = apiConfig;
    }
}
