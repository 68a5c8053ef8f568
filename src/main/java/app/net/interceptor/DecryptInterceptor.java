package app.net.interceptor;

import app.codec.Decoder;
import app.fragment.LogUtil;

import j.l.c.g_2;

import java.nio.charset.Charset;

import l.e0;
import l.g0;
import l.j0.g.f_2;
import l.t;
import l.u;

import m.h_2;

/**
用于解密响应数据
 */
public final class DecryptInterceptor implements t {
    @Override
    public e0 a(t.a_2 chain) {
        if (chain == null) {
            g_2.g("chain");
            throw null;
        }
        f_2 realChain = (f_2) chain;
        e0 response = realChain.a(realChain.f);
        g_2.b(response, "response");
        boolean isImage = true;
        g0 body = response.i;
        // Only successful responses are decoded; other responses pass through unchanged.
        if (response.K()) {
            if (body != null) {
                try {
                    h_2 source = body.d0();
                    // Buffers the whole body so it can be read without consuming the source.
                    source.y(Long.MAX_VALUE);
                    m.f_2 buffer = source.a();
                    Charset charset = Charset.forName("UTF-8");
                    u contentType = body.Q();
                    if (contentType != null) {
                        // Charset from the content type overrides UTF-8 when present.
                        charset = contentType.a(charset);
                    }
                    // 图片类型的响应不解密
                    if (!g_2.a(contentType != null && contentType.b != null ? contentType.b.toLowerCase() : null, "image")) {
                        if (!g_2.a(contentType != null && contentType.b != null ? contentType.b.toLowerCase() : null, "image/jpg")) {
                            if (!g_2.a(contentType != null && contentType.b != null ? contentType.b.toLowerCase() : null, "image/jpeg")) {
                                if (!g_2.a(contentType != null && contentType.b != null ? contentType.b.toLowerCase() : null, "image/*")) {
                                    isImage = false;
                                }
                            }
                        }
                    }
                    if (!isImage) {
                        // Reads a clone, so the buffered bytes stay available.
                        String bodyString = buffer.clone().a0(charset);
                        Decoder decoder = new Decoder();
                        g_2.b(bodyString, "bodyString");
                        // Turns '*' into '+' and '-' into '/' before decoding; for example "a*b-c"
                        // becomes "a+b/c".
                        byte[] decoded = decoder.encode(j.p.d.m(j.p.d.m(bodyString, "*", "+", false, 4), "-", "/", false, 4));
                        // Decoded text is trimmed and re-wrapped with the original content type.
                        g0 newBody = g0.c0(contentType, j.p.d.s(new String(decoded, j.p.a_2.a)).toString());
                        e0.a_2 builder = new e0.a_2(response);
                        builder.g = newBody;
                        response = builder.a();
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
        g_2.b(response, "response");
        return response;
    }
}
