/*
 * Command registry for the server side, adding nothing to CommandRegistry.
 */
package app.webview.command.impl;

import app.webview.command.CommandRegistry;

public final class ServerCommands extends CommandRegistry {


}
