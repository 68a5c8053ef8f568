/*
 * Keeps a lazily created singleton whose constructor prepares a static Retrofit.Builder around an
 * OkHttp client. createService then sets a base URL and the RxJava2 call adapter on that shared
 * builder and builds from it. Because the builder is static, every createService call changes the
 * same builder that later calls start from.
 */
package app.wechat.invoice;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * @description 网络请求Client
 */
public class NetworkClient {

    public static NetworkClient instance;
    public static Retrofit.Builder builder;

    public NetworkClient() {

        // 拦截器：不修改请求，直接继续
        Interceptor paramsInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        };
        builder = new Retrofit.Builder();
        OkHttpClient client = new OkHttpClient.Builder().build();
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        clientBuilder.addInterceptor(paramsInterceptor);
        builder.client(clientBuilder.build());
    }

    /**
     * The constructor also replaces the static builder, so the lock keeps concurrent first callers
     * from creating two clients.
     */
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

    public Retrofit createService(String baseUrl) {
        builder.baseUrl(baseUrl);
        // This adapter factory is what lets InvoiceApi methods return an Observable instead of a
        // Call.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build();
    }
}
