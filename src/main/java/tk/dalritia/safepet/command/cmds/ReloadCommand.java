/*
 * Re-reads the plugin config, the messages file and the pets file for a sender with
 * safepet.reload. The other commands read their config values and pet data through Main and
 * SettingsManager each time they run, so they pick up what is reloaded here.
 */
package tk.dalritia.safepet.command.cmds;

import org.bukkit.entity.Player;

import tk.dalritia.safepet.Main;
import tk.dalritia.safepet.command.CommandInfo;
import tk.dalritia.safepet.command.SafePetCommand;
import tk.dalritia.safepet.managers.SettingsManager;

@CommandInfo(description = "Reloads the config file", usage = "", aliases = {"reload"})
public class ReloadCommand extends SafePetCommand {

	public void onCommand(Player p, String[] args) {
		if(!p.hasPermission("safepet.reload")) {
			p.sendMessage(Main.prefix + Main.getMessage("no-permission"));
			return;
		}
		Main.getPlugin().reloadConfig();
		SettingsManager.getMessages().reload();
		SettingsManager.getPets().reload();
		p.sendMessage(Main.prefix + Main.getMessage("reloaded-config"));
	}

}
