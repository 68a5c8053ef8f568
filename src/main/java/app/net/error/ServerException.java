/*
 * Unchecked error carrying a server-supplied code and message, both set directly on its public
 * fields.
 */
package app.net.error;

/**
 * 服务器返回数据的异常
 */

public final class ServerException extends RuntimeException {
    public int code;
    public String message;


    @Override
    public String getMessage() {
        return this.message;
    }
}
