// Stand-in for the Bukkit server API: a world, with the chunks loaded in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class World {

	private final String name;
	final Set<String> loadedChunks = new HashSet<String>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<LivingEntity> getLivingEntities() {
		List<LivingEntity> living = new ArrayList<LivingEntity>();
		for(Entity e : Bukkit.entities) {
			if(e instanceof LivingEntity && e.getWorld() == this) living.add((LivingEntity) e);
		}
		return living;
	}
}
