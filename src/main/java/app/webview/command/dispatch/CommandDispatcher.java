package app.webview.command.dispatch;

import app.webview.command.Command;

/**
 * @see: register commands by target
 **/
public final class CommandDispatcher {

    /**
     * Registers commands by target constant; only COMMAND_TARGET_CLIENT is handled.
     */
    public static CommandDispatcher instance;

    public static final int COMMAND_TARGET_CLIENT =0;

    public final DispatcherCommands commandRegistry = new DispatcherCommands();

    public final void dispatch(int target, Command command) {
        // Any target other than COMMAND_TARGET_CLIENT is ignored without registering the command.
        switch (target) {
            case COMMAND_TARGET_CLIENT:
                commandRegistry.register(command);
                break;
        }
    };

}
