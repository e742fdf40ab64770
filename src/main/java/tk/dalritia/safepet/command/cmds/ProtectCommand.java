/*
 * Hands out the Pet Wand stick after three checks: safepet.protect, the per-player pet limit and
 * the world whitelist. This code stores no pet data itself.
 */
package tk.dalritia.safepet.command.cmds;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.command.CommandInfo;
import tk.dalritia.safepet.command.SafePetCommand;
import tk.dalritia.safepet.managers.SettingsManager;

@CommandInfo(description = "Obtain the pet protection wand", usage = "", aliases = {"wand", "w"})
public class ProtectCommand extends SafePetCommand {

	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("safepet.protect")) {
			p.sendMessage(Main.prefix + Main.getMessage("no-permission"));
			return;
		}
		int petsOwned = 0;
		// Counts the pets whose stored owner UUID equals the sender's UUID.
		for(String pet : SettingsManager.getPets().getKeys()) {
			if(((String) SettingsManager.getPets().get(pet + ".owner")).equals(p.getUniqueId().toString())) {
				petsOwned++;
			}
		}
		// The limit is inclusive. With max-pets at 3 and three pets owned, 3 >= 3 refuses the
		// wand.
		if(petsOwned >= Main.getPlugin().getConfig().getInt("max-pets")) {
			// replaceAll reads %max% as a regular expression. It contains no special characters,
			// so it works as a literal replacement.
			p.sendMessage(Main.prefix + Main.getMessage("max-protections-reached").replaceAll("%max%", "" + Main.getPlugin().getConfig().getInt("max-pets")));
			return;
		}
		// The world check applies only when use-enabled-worlds is true; otherwise any world is
		// allowed.
		if(Main.getPlugin().getConfig().getBoolean("use-enabled-worlds")) {
			if(!Main.getPlugin().getConfig().getStringList("enabled-worlds").contains(p.getWorld().getName())) {
				p.sendMessage(Main.prefix + Main.getMessage("cant-protect-in-world"));
				return;
			}
		}
		ItemStack wand = new ItemStack(Material.STICK);
		ItemMeta meta = wand.getItemMeta();
		meta.setDisplayName(ChatColor.AQUA + "Pet Wand");
		wand.setItemMeta(meta);
		// A full inventory is the only outcome that sends a message; on success nothing is sent.
		if(!p.getInventory().addItem(wand).isEmpty()) {
			p.sendMessage(Main.prefix + Main.getMessage("inventory-full"));
			return;
		}
	}

}
