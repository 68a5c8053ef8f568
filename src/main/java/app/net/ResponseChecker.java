/*
 * Passes responses through unchanged when used as an RxJava step, unless the response is an
 * ApiResponse with a nonzero error code. That case throws a ServerException carrying the same code
 * and message.
 */
package app.net;

import app.net.error.ServerException;
import app.net.model.ApiResponse;

import io.reactivex.functions.Function;

public final class ResponseChecker<T, R> implements Function<T, T> {

    public static final ResponseChecker INSTANCE = new ResponseChecker();

    @Override
    public final T apply(T baseResponse) {
        if (baseResponse instanceof ApiResponse) {
            ApiResponse apiResponse = (ApiResponse) baseResponse;
            if (apiResponse.getErrorCode() != 0) {
                ServerException serverException = new ServerException();
                serverException.code = apiResponse.getErrorCode();
                String msg = apiResponse.getErrorMsg();
                // A null server message becomes an empty string, so message is never null.
                serverException.message = msg != null ? msg : "";
                throw serverException;
            }
        }
        return baseResponse;
    }
}
