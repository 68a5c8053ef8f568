package app.net.interceptor;

import app.net.config.AppConfig;

import j.l.c.g_2;

import l.e0;
import l.j0.g.f_2;
import l.r;
import l.t;
import l.z;

/**
用于向 Request 中添加一些公共参数
 */

public final class HeaderInterceptor implements t {
    public final AppConfig apiConfig;

    @Override
    public e0 a(t.a_2 chain) {
        if (chain == null) {
            g_2.g("chain");
            throw null;
        }
        f_2 realChain = (f_2) chain;
        z request = realChain.f;
        z.a_2 builder = new z.a_2(request);
        r.a_2 headers = builder.c;
        // The os header is written through the builder call and then appended again as a raw
        // name-value pair.
        headers.c("os", "android");
        headers.a_5.add("os");
        headers.a_5.add("android");
        // The app version comes from the config on each request, so a null config fails here.
        builder.a("appVersion",this.apiConfig.getAppVersion());
        // Proceeds with the rebuilt request, reusing the chain's other arguments.
        e0 proceed = realChain.b(builder.b(), realChain.b, realChain.c, realChain.d);
        g_2.b(proceed, "chain.proceed(builder.build())");
        return proceed;
    }

    public HeaderInterceptor(AppConfig apiConfig) {
        this.apiConfig = apiConfig;
    }
}
