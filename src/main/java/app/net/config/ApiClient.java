package app.net.config;

import app.net.AppConfigProvider;
import app.net.ResponseChecker;
import app.net.error.ExceptionHandler;
import app.net.interceptor.DecryptInterceptor;
import app.net.interceptor.HeaderInterceptor;
import app.net.interceptor.ResponseTimeInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base for API clients; holds one HTTP client and base URL per instance.
 */
public class ApiClient {
    public static final ApiClient instance = new ApiClient();
    /**
     * Shared across all clients and not synchronized, so access from several threads needs outside
     * locking.
     */
    public static final HashMap<String, Retrofit> cache = new HashMap<>();
    public static boolean debugMode=true;

    public OkHttpClient client;
    public String baseUrl;
    public static AppConfig appConfig;

    /**
     * debugMode 为 false 时先取内网地址，随后仍统一使用正式地址
     */
    public ApiClient() {
        if(!debugMode){
            baseUrl = "http://172.16.10.224";
        }
        baseUrl =  "https://api.example";
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Token header: the token travels in the request header {@code accessToken}, its value being
     * the string the caller passes (the app passes what it stored under "accessToken").
     * <p>
     * Builds a Retrofit service on the server base URL (see {@link #serverUrl}), with Gson, the
     * RxJava2 adapter and an OkHttp client carrying HeaderInterceptor, ResponseTimeInterceptor and
     * DecryptInterceptor. One Retrofit is kept per server and token.
     */
    public static <T> T createService(Class<T> service, String accessToken) {
        String base = serverUrl(getInstance().baseUrl);
        String token = accessToken == null ? "" : accessToken;
        String key = base + "#" + token;
        Retrofit retrofit = cache.get(key);
        if (retrofit == null) {
            if (appConfig == null) {
                appConfig = new AppConfigProvider(null);
            }
            getInstance().client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("accessToken", token).build()))
                    .addInterceptor(new HeaderInterceptor(appConfig))
                    .addInterceptor(new ResponseTimeInterceptor())
                    .addInterceptor(new DecryptInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(getInstance().client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            cache.put(key, retrofit);
        }
        return retrofit.create(service);
    }

    /**
     * Returns url with its scheme://host[:port] replaced by the system property {@code app.server}
     * when that is set, else url unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("app.server");
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        HttpUrl target = HttpUrl.parse(server);
        if (parsed == null || target == null) {
            return url;
        }
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }


    /**
     *
     * 执行调度的封装
     * @param observer 最终接收结果的observer
     * @return
     */
    public final <T> ObservableTransformer<T,T> applySchedulers(Observer<T> observer) {
        return new SchedulerTransformer<>(observer);
    }


    /**
     * 切换线程、检查响应，并用ExceptionHandler统一转换异常后直接订阅observer
     */
    private final class SchedulerTransformer<T> implements ObservableTransformer<T, T> {

        private final Observer<T> observer;

        private SchedulerTransformer(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // Subscribe-on happens first; the value returned later is this stage, not the checked
            // one.
            Observable<T> subscribed = upstream.subscribeOn(Schedulers.io());
            Observable<T> observed = subscribed.observeOn(AndroidSchedulers.mainThread());
            Observable<T> checked = observed.map(ResponseChecker.INSTANCE);
            ExceptionHandler<T> handler = new ExceptionHandler<>();
            Observer<T> target = observer;
            // Fails before any subscription if the observer is null.
            Objects.requireNonNull(target, "observer is null");
            // The observer receives its disposable before upstream starts, so it can cancel
            // early.
            checked.onErrorResumeNext(handler).subscribe(target);
            return subscribed;
        }
    }



}
