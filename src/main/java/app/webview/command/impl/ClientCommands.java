/*
 * Command registry for client-target commands; it adds nothing to CommandRegistry.
 */
package app.webview.command.impl;

import app.webview.command.CommandRegistry;

public final class ClientCommands extends CommandRegistry {

}
