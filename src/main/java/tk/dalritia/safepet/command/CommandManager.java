/*
 * Dispatches /safepet, for players only. The first argument is matched, ignoring case, against
 * each subcommand's CommandInfo aliases, and the remaining arguments go to the first subcommand
 * that matches. With no argument, or no match, it prints one help line per subcommand instead.
 */
package tk.dalritia.safepet.command;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tk.dalritia.safepet.command.cmds.ChangeOwnerCommand;
import tk.dalritia.safepet.command.cmds.GetIDCommand;
import tk.dalritia.safepet.command.cmds.InfoCommand;
import tk.dalritia.safepet.command.cmds.ListCommand;
import tk.dalritia.safepet.command.cmds.MemberCommand;
import tk.dalritia.safepet.command.cmds.ProtectCommand;
import tk.dalritia.safepet.command.cmds.ReloadCommand;
import tk.dalritia.safepet.command.cmds.SetIDCommand;
import tk.dalritia.safepet.command.cmds.TeleportCommand;
import tk.dalritia.safepet.command.cmds.TeleportToCommand;
import tk.dalritia.safepet.command.cmds.UnprotectCommand;

/**
 * Runs /safepet: the first argument picks the subcommand by alias.
 */
public class CommandManager implements CommandExecutor {

	/**
	 * This order is both the matching order and the help order, so an alias shared by two commands
	 * reaches the earlier one.
	 */
	private ArrayList<SafePetCommand> cmds = new ArrayList<SafePetCommand>();

	public CommandManager() {
		cmds.add(new ProtectCommand());
		cmds.add(new GetIDCommand());
		cmds.add(new SetIDCommand());
		cmds.add(new InfoCommand());
		cmds.add(new ListCommand());
		cmds.add(new MemberCommand());
		cmds.add(new ChangeOwnerCommand());
		cmds.add(new UnprotectCommand());
		cmds.add(new TeleportCommand());
		cmds.add(new TeleportToCommand());
		cmds.add(new ReloadCommand());
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "The SafePet commands are for players.");
			return true;
		}
		Player p = (Player) sender;
		for(SafePetCommand c : cmds) {
			// Every class added here must carry CommandInfo, or getAnnotation gives null and
			// reading its aliases throws.
			CommandInfo info = c.getClass().getAnnotation(CommandInfo.class);
			for(String alias : info.aliases()) {
				if(args.length > 0 && alias.equalsIgnoreCase(args[0])) {
					// Drops the alias itself: for /safepet id 0 Rex, the subcommand gets [0, Rex].
					c.onCommand(p, Arrays.copyOfRange(args, 1, args.length));
					return true;
				}
			}
		}
		for(SafePetCommand c : cmds) {
			CommandInfo info = c.getClass().getAnnotation(CommandInfo.class);
			// The first alias serves as the name. trim removes the trailing space when usage is
			// empty, which gives lines such as "/safepet reload - Reloads the config file".
			p.sendMessage(ChatColor.GOLD + ("/safepet " + info.aliases()[0] + " " + info.usage()).trim() + " - " + ChatColor.AQUA + info.description());
		}
		return true;
	}

}
