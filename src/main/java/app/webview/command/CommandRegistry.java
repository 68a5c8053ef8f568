/*
 * Name-keyed command store; registering a second command with the same getName replaces the first.
 */
package app.webview.command;

import java.util.HashMap;

public abstract class CommandRegistry {

    public final HashMap<String, Command> commands =new HashMap<>();

    public final void register(Command command) {
        commands.put(command.getName(), command);
    }

}
