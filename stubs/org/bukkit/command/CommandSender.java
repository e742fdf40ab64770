// Stand-in for the Bukkit server API: one who sends commands.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
