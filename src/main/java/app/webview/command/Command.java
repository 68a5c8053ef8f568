package app.webview.command;

import android.content.Context;

import java.util.Map;

/**
 * A named action that reports its outcome through a ResultCallback.
 */
public interface Command {

    /**
     * @see: define method to invoke command
     * @param param: context of command
     * @param data: payload of command
     * @param callback: receives the result of command
     **/
    void execute(Context param, Map<?, ?> data, ResultCallback callback);

    /**
     * @see: get unique name of command
     **/
    String getName();
}
