package app.net.interceptor;

import android.util.Log;

import j.l.c.g_2;

import l.e0;
import l.j0.g.f_2;
import l.t;

/**
 * Logs wall-clock time from sending a request to receiving its response headers; body reading is
 * not counted.
 */
public final class ResponseTimeInterceptor implements t {


    @Override
    public e0 a(t.a_2 chain) {
        if (chain == null) {
            g_2.g("chain");
            throw null;
        }

        long currentTimeMillis = System.currentTimeMillis();
        f_2 realChain = (f_2) chain;
        // An exception here skips the timing log entirely.
        e0 response = realChain.a(realChain.f);
        StringBuilder sb = new StringBuilder();
        sb.append("requestTime=");
        sb.append(System.currentTimeMillis() - currentTimeMillis);
        Log.d("ResponseInterceptor", sb.toString());

        g_2.b(response, "response");
        return response;
    }
}
