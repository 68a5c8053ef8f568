/*
 * Wraps a failure with a numeric code and a message field; getMessage returns that field rather
 * than the cause's message.
 */
package app.net.error;

public final class ApiException extends Exception {
    public int code;
    public String message;


    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
