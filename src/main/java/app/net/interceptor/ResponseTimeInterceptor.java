/*
 * Measures the wall-clock time of each call and logs it in milliseconds at debug level. Request
 * and response pass through unchanged.
 */
package app.net.interceptor;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ResponseTimeInterceptor implements Interceptor {


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain == null) {
            Intrinsics.checkNotNullParameter(chain, "chain");
            throw null;
        }

        // The timer wraps proceed, so the figure covers the network and every later interceptor; a
        // call that throws is never logged.
        long currentTimeMillis = System.currentTimeMillis();
        Interceptor.Chain realChain = chain;
        Response response = realChain.proceed(realChain.request());
        StringBuilder sb = new StringBuilder();
        sb.append("requestTime=");
        sb.append(System.currentTimeMillis() - currentTimeMillis);
        Log.d("ResponseInterceptor", sb.toString());

        Intrinsics.checkNotNullExpressionValue(response, "response");
        return response;
    }
}
