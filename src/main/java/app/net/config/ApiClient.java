package app.net.config;

import app.net.ResponseChecker;
import app.net.error.ExceptionHandler;
import app.rx.RxHooks;

import i.a.d;
import i.a.e;
import i.a.f_2;
import i.a.g_2;
import i.a.n.e.b.i_2;

import java.util.HashMap;
import java.util.Objects;

import l.w;

import o.r;

/**
 * Base for API clients; holds one HTTP client and base URL per instance.
 */
public abstract class ApiClient {
    public static final ApiClient instance=null;
    /**
     * Shared across all clients and not synchronized, so access from several threads needs outside
     * locking.
     */
    public static final HashMap<String, r> cache = new HashMap<>();
    public static boolean debugMode=true;

    public w client;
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


    /**
     *
     * 执行调度的封装
     * @param observer 最终接收结果的observer
     * @return
     */
    public final <T> f_2<T,T> applySchedulers(g_2<T> observer) {
        return new SchedulerTransformer(observer);
    }


    /**
     * 切换线程、检查响应，并用ExceptionHandler统一转换异常后直接订阅observer
     */
    private final class SchedulerTransformer implements f_2 {

        private final g_2 observer;

        private SchedulerTransformer(g_2 observer) {
            this.observer = observer;
        }

        @Override
        public e a(d upstream) {
            // Subscribe-on happens first; the value returned later is this stage, not the checked
            // one.
            d subscribed = upstream.f(i.a.o.a_2.b);
            d observed = subscribed.d(i.a.j.a.a_2.a());
            d checked = observed.c(ResponseChecker.INSTANCE);
            ExceptionHandler handler = new ExceptionHandler<>();
            g_2 target = observer;
            // Fails before any subscription if the observer is null.
            Objects.requireNonNull(target, "observer is null");
            try {
                i_2 errorObserver = new i_2<>(target, handler, false);
                // The observer receives its disposable before upstream starts, so it can cancel
                // early.
                target.i(errorObserver.e);
                checked.a(errorObserver);
                return subscribed;
            } catch (NullPointerException ex) {
                throw ex;
            } catch (Throwable ex) {
                RxHooks.throwIfFatal(ex);
                RxHooks.onError(ex);
                // Reactive Streams only lets subscribe throw a NullPointerException, so other
                // failures are wrapped as its cause.
                NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                npe.initCause(ex);
                throw npe;
            }
        }
    }



}
