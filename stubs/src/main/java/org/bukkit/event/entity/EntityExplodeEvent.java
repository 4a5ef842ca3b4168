// Stand-in for Bukkit's EntityExplodeEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityExplodeEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Entity entity;
    private final Location location;
    private final List<Block> blocks;
    private boolean cancelled;

    /**
     * The yield is ignored here; Bukkit keeps it and returns it from getYield.
     */
    public EntityExplodeEvent(Entity what, Location location, List<Block> blocks, float yield) {
        this.entity = what;
        this.location = location;
        this.blocks = blocks;
    }

    public Entity getEntity() {
        return entity;
    }

    public Location getLocation() {
        return location;
    }

    public List<Block> blockList() {
        return blocks;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
