/*
 * Removes a pet's protection by clearing its whole entry from the pets file and saving. It first
 * runs the same id lookup and owner-or-manageothers check as the other pet commands. It uses the
 * safepet.protect permission, the same one the wand command checks.
 */
package tk.dalritia.safepet.command.cmds;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.command.CommandInfo;
import tk.dalritia.safepet.command.SafePetCommand;
import tk.dalritia.safepet.managers.SettingsManager;

@CommandInfo(description = "Unprotects a pet", usage = "<id>", aliases = {"unprotect", "up"})
public class UnprotectCommand extends SafePetCommand {

	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("safepet.protect")) {
			p.sendMessage(Main.prefix + Main.getMessage("no-permission"));
			return;
		}
		if(args.length == 0) {
			p.sendMessage(ChatColor.RED + "Usage: /safepet up <id>");
			return;
		}
		String selPet = null;
		// There is no break, so the last pet matching the id, ignoring case, is the one removed.
		for(String pet : SettingsManager.getPets().getKeys()) {
			if(((String) SettingsManager.getPets().get(pet + ".id")).equalsIgnoreCase(args[0])) {
				selPet = pet;
			}
		}
		if(selPet == null) {
			p.sendMessage(Main.prefix + Main.getMessage("id-not-found"));
			return;
		}
		if(!((String) SettingsManager.getPets().get(selPet + ".owner")).equals(p.getUniqueId().toString()) && !p.hasPermission("safepet.manageothers")) {
			p.sendMessage(Main.prefix + Main.getMessage("not-pet-owner"));
			return;
		}
		// The entry is cleared with one call on the top-level key rather than field by field, and
		// save then persists the change.
		SettingsManager.getPets().set(selPet, null);
		SettingsManager.getPets().save();
		p.sendMessage(Main.prefix + Main.getMessage("unprotect-pet"));
	}

}
