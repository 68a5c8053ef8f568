package app.net.error;

import a.g.d.r;

import android.net.ParseException;

import app.rx.RxHooks;

import i.a.d;

import j.l.c.g_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import o.i_2;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * Maps any error to an ApiException with a code and a user-facing message, then emits it as an
 * error stream.
 */
public final class ExceptionHandler<T> implements i.a.m.c {
    @Override
    public Object a(Object obj) {
        Throwable th = (Throwable) obj;
        if (th == null) {
            g_2.g("throwable");
            throw null;
        }
        ApiException apiException;
        String str2;
        // Each HTTP error becomes code 1003, whatever its status; the status read here is not
        // used.
        if (th instanceof i_2) {
            apiException = new ApiException(th, 1003);
            int httpCode = ((i_2) th).c;
            str2 = "网络错误";
        } else if (th instanceof ServerException) {
            ServerException serverException = (ServerException) th;
            apiException = new ApiException(th, serverException.code);
            str2 = serverException.message;
        } else if (!(th instanceof r) && !(th instanceof JSONException) && !(th instanceof ParseException)) {
            if (th instanceof ConnectException) {
                apiException = new ApiException(th, 1002);
                str2 = "连接失败";
            } else if (th instanceof SSLHandshakeException) {
                apiException = new ApiException(th, 1005);
                str2 = "证书验证失败";
            } else if (th instanceof ConnectTimeoutException) {
                apiException = new ApiException(th, 1006);
                str2 = "连接超时";
            } else if (!(th instanceof SocketTimeoutException)) {
                th.printStackTrace();
                apiException = new ApiException(th, 1000);
                str2 = "未知错误";
            } else {
                apiException = new ApiException(th, 1006);
                str2 = "连接超时";
            }
        } else {
            th.printStackTrace();
            apiException = new ApiException(th, 1001);
            str2 = "解析错误";
        }
        // The message must be set before emitting, since getMessage reads only this field.
        apiException.message = str2;
        i.a.n.b.a_2.d justValue = new i.a.n.b.a_2.d<>(apiException);
        d observable = RxHooks.onAssembly(new i.a.n.e.b.c<>(justValue));
        g_2.b(observable, "Observable.error(Excepti\u2026ndleException(throwable))");
        return observable;
    }
}
