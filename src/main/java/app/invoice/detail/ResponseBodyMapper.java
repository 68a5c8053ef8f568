package app.invoice.detail;

import io.reactivex.functions.Function;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

/**
 * 网络请求 结果转换
 */
public final class ResponseBodyMapper<T, R> implements Function<T, R> {
    /**
     * One shared instance serves all callers. Each input is cast to ResponseBody, a null input throws, and
     * body.bytes() is returned.
     */
    public static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

    @Override
    public R apply(T t) throws IOException {
        ResponseBody body = (ResponseBody) t;
        if (null == body) {
            Intrinsics.checkNotNullParameter(body, "it");
            throw null;
        }
        return (R) body.bytes();
    }
}
