// Stand-in for the Bukkit server API: a 16 by 16 column of a world.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class Chunk {

	private final World world;
	private final int x, z;

	Chunk(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public boolean isLoaded() {
		return world.loadedChunks.contains(x + "," + z);
	}

	public boolean load() {
		// Gives false for a chunk that is already loaded, unlike Bukkit, which gives true.
		return world.loadedChunks.add(x + "," + z);
	}

	public Entity[] getEntities() {
		List<Entity> inside = new ArrayList<Entity>();
		for(Entity e : Bukkit.entities) {
			Chunk c = e.getLocation().getChunk();
			if(c.world == world && c.x == x && c.z == z) inside.add(e);
		}
		return inside.toArray(new Entity[0]);
	}
}
