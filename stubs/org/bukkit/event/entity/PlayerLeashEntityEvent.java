// Stand-in for the Bukkit server API: a player leashes an entity.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerLeashEntityEvent extends Event {

	private final Entity entity;
	private final Player player;

	public PlayerLeashEntityEvent(Entity entity, Player player) {
		this.entity = entity;
		this.player = player;
	}

	public Entity getEntity() {
		return entity;
	}

	public Player getPlayer() {
		return player;
	}
}
