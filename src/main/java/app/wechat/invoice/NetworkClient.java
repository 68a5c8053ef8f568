package app.wechat.invoice;

import java.io.IOException;

import l.e0;
import l.t;
import l.w;
import l.z;

import o.r;

/**
 * @description 网络请求Client
 */
public class NetworkClient {

    public static NetworkClient instance;
    public static r.b builder;

    public NetworkClient() {

        // 拦截器：不修改请求，直接继续
        t paramsInterceptor = new t() {
            @Override
            public e0 a(t.a_2 chain) throws IOException {
                // Passes the request on unchanged.
                z oldRequest = ((l.j0.g.f_2) chain).f;
                return ((l.j0.g.f_2) chain).a(oldRequest);
            }
        };
        // The builder is static and shared. Each createService call overwrites its base URL and
        // appends another call adapter factory to it.
        builder = new r.b();
        w client = new w(new w.b());
        w.b clientBuilder = new w.b(client);
        clientBuilder.a(paramsInterceptor);
        builder.b = new w(clientBuilder);
    }

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    /**
     * Every call returns a new instance built from the shared builder, with baseUrl as given.
     */
    public r createService(String baseUrl) {
        final r.b builder = NetworkClient.builder;
        builder.a(baseUrl);
        o.u.a.g_2 callAdapterFactory = new o.u.a.g_2(null, false);
        builder.e.add(callAdapterFactory);
        return builder.b();
    }
}
