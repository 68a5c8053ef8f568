/*
 * Holds one client and one server command registry, plus a static instance slot.
 */
package app.webview.command.impl;

public final class CommandHub {

    public static CommandHub instance;

    public final ClientCommands clientCommands = new ClientCommands();
    public final ServerCommands serverCommands = new ServerCommands();

}
