package app.webview.command.dispatch;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Map;

import app.webview.command.Command;
import app.webview.command.impl.ClientCommands;

/**
 * @see: register commands by target
 **/
public final class CommandDispatcher {

    /**
     * Registers commands by target constant; only COMMAND_TARGET_CLIENT is handled.
     */
    public static CommandDispatcher instance;

    public static final int COMMAND_TARGET_CLIENT =0;

    public final ClientCommands commandRegistry = new ClientCommands();

    public final void register(int target, Command command) {
        // Any target other than COMMAND_TARGET_CLIENT is ignored without registering the command.
        switch (target) {
            case COMMAND_TARGET_CLIENT:
                commandRegistry.register(command);
                break;
        }
    };

    /**
     * Runs the command registered under name for target with the JSON params as a map; unknown
     * names and other targets are ignored.
     */
    public final void exec(Context context, int target, String name, String params) {
        Command command = target == COMMAND_TARGET_CLIENT ? commandRegistry.commands.get(name) : null;
        if (command != null) {
            command.execute(context, new Gson().fromJson(params, Map.class), null);
        }
    }

}
