/*
 * Renames a pet's id from oldId to newId; only its owner or a holder of safepet.manageothers may
 * do this. The new id's length is checked first. Then the pet is found by case-insensitive old id
 * and ownership is checked. The new id is refused if any pet already uses it, ignoring case.
 */
package tk.dalritia.safepet.command.cmds;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.command.CommandInfo;
import tk.dalritia.safepet.command.SafePetCommand;
import tk.dalritia.safepet.managers.SettingsManager;

@CommandInfo(description = "Sets your pet's id", usage = "<oldId> <newId>", aliases = {"id", "setid"})
public class SetIDCommand extends SafePetCommand {

	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("safepet.setid")) {
			p.sendMessage(Main.prefix + Main.getMessage("no-permission"));
			return;
		}
		if(args.length < 2) {
			p.sendMessage(ChatColor.RED + "Usage: /safepet id <oldId> <newId>");
			return;
		}
		else {
			// Length is checked before any lookup. With max-id-length at 10, an 11-character id is
			// refused and a 10-character one is accepted.
			if(args[1].length() > Main.getPlugin().getConfig().getInt("max-id-length")) {
				p.sendMessage(Main.getMessage("id-too-long"));
				return;
			}
			String selPet = null;
			for(String pet : SettingsManager.getPets().getKeys()) {
				if(((String) SettingsManager.getPets().get(pet + ".id")).equalsIgnoreCase(args[0])) {
					selPet = pet;
					break;
				}
			}
			if(selPet == null) {
				p.sendMessage(Main.getMessage("id-not-found"));
				return;
			}
			if(!((String) SettingsManager.getPets().get(selPet + ".owner")).equals(p.getUniqueId().toString()) && !p.hasPermission("safepet.manageothers")) {
				p.sendMessage(Main.getMessage("not-pet-owner"));
				return;
			}
			// The scan includes the selected pet itself. So changing only the case of its own id,
			// from pet to Pet, is reported as id-already-exists.
			for(String pet : SettingsManager.getPets().getKeys()) {
				if(((String) SettingsManager.getPets().get(pet + ".id")).equalsIgnoreCase(args[1])) {
					p.sendMessage(Main.getMessage("id-already-exists"));
					return;
				}
			}
			SettingsManager.getPets().set(selPet + ".id", args[1]);
			SettingsManager.getPets().save();
			p.sendMessage(Main.getMessage("set-id"));
		}
	}

}
