/*
 * Lists the id of every pet whose stored owner-name matches a player name, ignoring case. The name
 * is the sender's own, or, with safepet.manageothers, the first argument.
 */
package tk.dalritia.safepet.command.cmds;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.command.CommandInfo;
import tk.dalritia.safepet.command.SafePetCommand;
import tk.dalritia.safepet.managers.SettingsManager;

@CommandInfo(description = "Lists your protected pets", usage = "[playerName]", aliases = {"list", "l"})
public class ListCommand extends SafePetCommand {

	public void onCommand(Player p, String[] args) {
		String owner = p.getName();
		if(args.length >= 1) {
			if(!p.hasPermission("safepet.manageothers")) {
				// Without permission, fall back to listing the sender's own pets
				p.sendMessage(Main.prefix + Main.getMessage("cant-view-others-pets"));
			}
			else {
				owner = args[0];
			}
		}
		p.sendMessage(ChatColor.GOLD + owner + "'s Pets:");
		for(String pet : SettingsManager.getPets().getKeys()) {
			// Matching uses the stored owner-name, not the UUID, so a pet appears under the name
			// last written to owner-name.
			if(((String) SettingsManager.getPets().get(pet + ".owner-name")).equalsIgnoreCase(owner)) {
				p.sendMessage("- " + SettingsManager.getPets().get(pet + ".id"));
			}
		}
	}

}
