/*
 * Defines a Bukkit event that carries a shout string and the player who made it; the one static
 * HandlerList is returned by both getHandlers and getHandlerList, which Bukkit needs for
 * registering and dispatching listeners.
 */
package me.synerio.dshout.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ShoutEvent extends Event {
    private static final long serialVersionUID = 1L;
    private static final HandlerList handlers = new HandlerList();
    private String shout;
    private Player player;

    public ShoutEvent(String shout, Player player) {
        this.shout = shout;
        this.player = player;
    }

    public String getShout() {
        return this.shout;
    }

    public Player getPlayer() {
        return this.player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

}
