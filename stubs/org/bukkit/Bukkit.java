// Stand-in for the Bukkit server API: the server's worlds, entities and plug-in manager.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	public static final Map<String, World> worlds = new HashMap<String, World>();
	public static final List<Entity> entities = new ArrayList<Entity>();
	private static final PluginManager pluginManager = new PluginManager();

	public static World getWorld(String name) {
		return worlds.get(name);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
