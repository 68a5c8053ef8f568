/*
 * Maps any error from a request stream to an ApiException with a numeric code and a short message,
 * for use with onErrorResumeNext. Server errors keep their own code and message, while each other
 * kind gets a fixed code: 1000 unknown, 1001 parse, 1002 connect, 1003 HTTP, 1005 certificate,
 * 1006 timeout.
 */
package app.net.error;

import com.google.gson.JsonParseException;

import android.net.ParseException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public final class ExceptionHandler<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable th) {
        ApiException apiException;
        String message;
        // Each HTTP error becomes code 1003, whatever its status.
        if (th instanceof HttpException) {
            apiException = new ApiException(th, 1003);
            message = "网络错误";
        } else if (th instanceof ServerException) {
            ServerException serverException = (ServerException) th;
            apiException = new ApiException(th, serverException.code);
            message = serverException.message;
        } else if (!(th instanceof JsonParseException) && !(th instanceof JSONException) && !(th instanceof ParseException)) {
            if (th instanceof ConnectException) {
                apiException = new ApiException(th, 1002);
                message = "连接失败";
            } else if (th instanceof SSLHandshakeException) {
                apiException = new ApiException(th, 1005);
                message = "证书验证失败";
            } else if (th instanceof ConnectTimeoutException) {
                apiException = new ApiException(th, 1006);
                message = "连接超时";
            } else if (!(th instanceof SocketTimeoutException)) {
                th.printStackTrace();
                apiException = new ApiException(th, 1000);
                message = "未知错误";
            } else {
                apiException = new ApiException(th, 1006);
                message = "连接超时";
            }
        } else {
            th.printStackTrace();
            apiException = new ApiException(th, 1001);
            message = "解析错误";
        }
        // The message is set after construction because the constructor takes only the cause and
        // code; for example, a ConnectException ends up as code 1002 with the connect-failure
        // text.
        apiException.message = message;
        // The stream still ends with an error, but the subscriber always receives an ApiException
        // rather than the original throwable.
        return Observable.error(apiException);
    }
}
