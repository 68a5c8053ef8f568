package app.webview.command;

/**
 * Receives a command's outcome: a code, a sub-code and the result data.
 */
public interface ResultCallback {

    /**
     * @see: return result to invoker
     **/
    void onResult(int code, String subCode, Object data);
}
