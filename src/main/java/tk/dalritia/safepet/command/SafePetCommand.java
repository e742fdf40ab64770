/*
 * Declares the contract each subcommand implements: it runs with the sending player and that
 * player's arguments.
 */
package tk.dalritia.safepet.command;

import org.bukkit.entity.Player;

public abstract class SafePetCommand {

	public abstract void onCommand(Player p, String[] args);
	
}
