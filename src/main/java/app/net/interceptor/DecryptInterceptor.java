/*
 * Rewrites each successful, non-image response by decoding its whole text body with Decoder and
 * replacing the body with the trimmed UTF-8 result. Requests are not changed. Unsuccessful
 * responses, image responses and responses without a body pass through untouched. If decoding
 * throws, the error is logged and the original response is returned.
 */
package app.net.interceptor;

import app.codec.Decoder;
import app.fragment.LogUtil;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
用于解密响应数据
 */
public final class DecryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain == null) {
            Intrinsics.checkNotNullParameter(chain, "chain");
            throw null;
        }
        Interceptor.Chain realChain = chain;
        // The request goes on to the rest of the chain first, so only what comes back from it is
        // decoded.
        Response response = realChain.proceed(realChain.request());
        Intrinsics.checkNotNullExpressionValue(response, "response");
        // Starts true and is cleared only when the content type matches none of the image strings
        // below, so a failure before that check leaves the body alone.
        boolean isImage = true;
        ResponseBody body = response.body();
        // Non-2xx responses skip decoding entirely.
        if (response.isSuccessful()) {
            if (body != null) {
                try {
                    BufferedSource source = body.source();
                    // Buffers the entire body so it can be read as one string.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        // A charset declared in the content type overrides the UTF-8 default.
                        charset = contentType.charset(charset);
                    }
                    // 图片类型的响应不解密
                    if (!Intrinsics.areEqual(contentType != null && contentType.type() != null ? contentType.type().toLowerCase() : null, "image")) {
                        if (!Intrinsics.areEqual(contentType != null && contentType.type() != null ? contentType.type().toLowerCase() : null, "image/jpg")) {
                            if (!Intrinsics.areEqual(contentType != null && contentType.type() != null ? contentType.type().toLowerCase() : null, "image/jpeg")) {
                                if (!Intrinsics.areEqual(contentType != null && contentType.type() != null ? contentType.type().toLowerCase() : null, "image/*")) {
                                    isImage = false;
                                }
                            }
                        }
                    }
                    if (!isImage) {
                        // Reads from a clone so the buffered bytes stay in place; if decoding
                        // fails, the original body can still be read.
                        String bodyString = buffer.clone().readString(charset);
                        Decoder decoder = new Decoder();
                        Intrinsics.checkNotNullExpressionValue(bodyString, "bodyString");
                        // '*' becomes '+' and '-' becomes '/' before the text is passed to
                        // Decoder.
                        byte[] decoded = decoder.decode(bodyString.replace("*", "+").replace("-", "/"));
                        // The new body keeps the original content type, but its text is always
                        // built as UTF-8 and trimmed.
                        ResponseBody newBody = ResponseBody.create(contentType, new String(decoded, Charset.forName("UTF-8")).trim());
                        Response.Builder builder = response.newBuilder();
                        builder.body(newBody);
                        response = builder.build();
                    }
                } catch (Exception e) {
                    LogUtil logUtil2 = LogUtil.instance;
                    LogUtil.error("网络响应加密拦截器", "解密异常====》" + e);
                }
            } else {
                LogUtil logUtil3 = LogUtil.instance;
                LogUtil.enqueue("网络响应加密拦截器", "响应体为空", "I");
            }
        }
        Intrinsics.checkNotNullExpressionValue(response, "response");
        return response;
    }
}
