// Stand-in for the Bukkit server: loads the plug-in that plugin.yml names and plays the server's part,
// one action a line from standard input until it ends (the actions are listed in the README).
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTameEvent;
import org.bukkit.event.entity.PlayerLeashEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerUnleashEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

import com.sun.net.httpserver.HttpServer;

public class Console {

	// The players and the spawned entities, by name and by label.
	static final Map<String, Entity> named = new LinkedHashMap<String, Entity>();
	private static JavaPlugin plugin;

	// Arguments: the server folder (run) and the profile service's port (8642, or -Dprofile.port).
	public static void main(String[] args) throws Exception {
		HttpServer profiles = ProfileService.start(Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("profile.port", "8642")));
		Bukkit.worlds.put("world", new World("world"));
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Console.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.enable(new File(args.length > 0 ? args[0] : "run"), description);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null;) {
			try {
				if(!line.trim().isEmpty()) act(line.trim().split("\\s+"));
			} catch (Exception e) {
				System.out.println("error in '" + line + "': " + e);
			}
		}
		profiles.stop(0);
	}

	private static void act(String[] a) {
		Entity e = named.get(a[1]);
		Player p = e instanceof Player ? (Player) e : null;
		Entity target = a.length > 2 ? named.get(a[2]) : null;
		switch(a[0]) {
		case "join":
			UUID uuid = a.length > 2 ? UUID.fromString(a[2]) : UUID.nameUUIDFromBytes(("OfflinePlayer:" + a[1]).getBytes(StandardCharsets.UTF_8));
			Bukkit.entities.removeIf(o -> o.getUniqueId().equals(uuid));
			named.values().removeIf(o -> o.getUniqueId().equals(uuid));
			named.put(a[1], p = new Player(a[1], uuid, new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0)));
			System.out.println(a[1] + " joined with UUID " + uuid);
			fire(new PlayerJoinEvent(p));
			break;
		case "op":
			p.setOp(true);
			break;
		case "perm":
			p.permissions.add(a[2]);
			break;
		case "spawn":
			named.put(a[1], e = new LivingEntity(UUID.randomUUID(), EntityType.valueOf(a[2]), location(a, 3)));
			System.out.println(a[1] + " spawned with UUID " + e.getUniqueId());
			break;
		case "move":
			e.teleport(location(a, 2));
			break;
		case "where":
			Location l = e.getLocation();
			System.out.println(a[1] + " is in " + l.getWorld().getName() + " at " + l.getX() + " " + l.getY() + " " + l.getZ());
			break;
		case "hold":
			p.getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
			break;
		case "anvil":
			// A plain stick renamed at an anvil, where a name takes no colour.
			ItemStack stick = new ItemStack(Material.STICK);
			ItemMeta meta = stick.getItemMeta();
			meta.setDisplayName(String.join(" ", Arrays.copyOfRange(a, 2, a.length)));
			stick.setItemMeta(meta);
			p.getInventory().addItem(stick);
			break;
		case "inv":
			for(int i = 0; i < p.getInventory().getSize(); i++) {
				if(p.getInventory().getItem(i) != null) System.out.println(a[1] + " slot " + i + ": " + ChatColor.stripColor(p.getInventory().getItem(i).toString()));
			}
			break;
		case "rightclick":
			fire(new PlayerInteractEntityEvent(p, target));
			break;
		case "damage":
			fire(new EntityDamageEvent(e));
			break;
		case "leash":
			fire(new PlayerLeashEntityEvent(target, p));
			break;
		case "unleash":
			fire(new PlayerUnleashEntityEvent(target, p));
			break;
		case "tame":
			fire(new EntityTameEvent((LivingEntity) target, p));
			break;
		default:
			// <player> /<command> [args]: the player types a command.
			plugin.getCommand(a[1].substring(1)).execute((Player) named.get(a[0]), a[1].substring(1), Arrays.copyOfRange(a, 2, a.length));
		}
	}

	// x y z from a[i], and the world named after them, made on first use.
	private static Location location(String[] a, int i) {
		// Bukkit.getWorld gives null for a world the server never loaded. Here, naming any world
		// makes it, which the move to nether relies on.
		World world = Bukkit.worlds.computeIfAbsent(a.length > i + 3 ? a[i + 3] : "world", World::new);
		return new Location(world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]), 0, 0);
	}

	private static void fire(Event event) {
		Bukkit.getPluginManager().callEvent(event);
		System.out.println(event.isCancelled() ? "cancelled" : "allowed");
	}
}
