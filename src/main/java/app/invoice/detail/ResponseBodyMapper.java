package app.invoice.detail;

import l.g0;

/**
 * 网络请求 结果转换
 */
public final class ResponseBodyMapper<T, R> implements i.a.m.c<T, R> {
    /**
     * One shared instance serves all callers. Each input is cast to g0, a null input throws, and
     * body.j() is returned.
     */
    public static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

    @Override
    public R a(T t) {
        g0 body = (g0) t;
        if (null == body) {
            j.l.c.g_2.g("it");
            throw null;
        }
        return (R) body.j();
    }
}
