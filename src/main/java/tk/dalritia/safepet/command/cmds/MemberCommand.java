/*
 * Adds members to a pet or removes them; members are stored by UUID in the pet's members list. The
 * pet is found by case-insensitive id, and the sender must be its owner or hold
 * safepet.manageothers. The list is then copied, changed, written back as a whole and saved.
 */
package tk.dalritia.safepet.command.cmds;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.UUIDFetcher;
import tk.dalritia.safepet.command.CommandInfo;
import tk.dalritia.safepet.command.SafePetCommand;
import tk.dalritia.safepet.managers.SettingsManager;

@CommandInfo(description = "Manage the members of your pet", usage = "<add|remove> <id> <playerName>", aliases = {"members", "m"})
public class MemberCommand extends SafePetCommand {

	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("safepet.members")) {
			p.sendMessage(Main.prefix + Main.getMessage("no-permission"));
			return;
		}
		if(args.length < 3) {
			p.sendMessage(ChatColor.RED + "Usage: /safepet m <add|remove> <id> <playerName>");
			return;
		}
		else {
			String selPet = null;
			// There is no break, so if several pets share an id ignoring case, the last one
			// iterated is chosen.
			for(String pet : SettingsManager.getPets().getKeys()) {
				if(((String) SettingsManager.getPets().get(pet + ".id")).equalsIgnoreCase(args[1])) {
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
			// The change is made on a fresh copy, and the stored list is replaced only by the
			// later set call. A pet with no members key starts from an empty list.
			ArrayList<String> members = new ArrayList<String>();
			if(SettingsManager.getPets().contains(selPet + ".members")) {
				members.addAll((Collection<? extends String>) SettingsManager.getPets().get(selPet + ".members"));
			}
			// Any first argument other than add or remove matches neither branch. It produces no
			// message and no save.
			if(args[0].equalsIgnoreCase("add")) {
				String newMember = null;
				try {
					newMember = UUIDFetcher.getUUIDOf(args[2]).toString();
				} catch (Exception e) {
					p.sendMessage(Main.prefix + Main.getMessage("player-not-found"));
					return;
				}
				// No check is made for an existing entry, so adding the same player twice stores
				// the UUID twice. The removal loop clears every copy.
				members.add(newMember);
				SettingsManager.getPets().set(selPet + ".members", members);
				SettingsManager.getPets().save();
				p.sendMessage(Main.prefix + Main.getMessage("added-member"));
			}
			else if(args[0].equalsIgnoreCase("remove")) {
				// Members are stored by UUID; fall back to the raw argument if the lookup fails
				String oldMember = args[2];
				try {
					oldMember = UUIDFetcher.getUUIDOf(args[2]).toString();
				} catch (Exception e) {}
				// remove drops every occurrence. Removing an absent member still saves and
				// reports success.
				while(members.contains(oldMember)) {
					members.remove(oldMember);
				}
				SettingsManager.getPets().set(selPet + ".members", members);
				SettingsManager.getPets().save();
				p.sendMessage(Main.prefix + Main.getMessage("removed-member"));
			}
		}
	}

}
