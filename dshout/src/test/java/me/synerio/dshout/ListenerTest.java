/*
 * Checks how the plug-in's listener treats summoned heroes, controlled animals, projectiles
 * hitting a fireball and explosions. Each test casts with type or server.chat, then moves time on
 * with seconds, and reads the outcome from entity state, the last chat line a player got, block
 * types or the shared report list. All scenes share one world, so a test that spawns entities of a
 * kind also found in other scenes filters by distance from its own x.
 */
package me.synerio.dshout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftCreature;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftMonster;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.junit.Test;

/** The followers and the explosion rules of EntityListener. */
public class ListenerTest extends Game {
    @Test
    public void aHeroFollowsGuardsFightsAndIsSparedFire() {
        // Every shout test types op first; SettingsTest, which turns UsePermissions off, casts
        // without it.
        type("op", "hun kaal zoor");
        // Keeps the last blaze the world lists; if none was summoned, hero stays null and the
        // first use of it throws.
        CraftMonster hero = null;
        for (Entity e : world.getEntities()) {
            if (e.getType() == EntityType.BLAZE) {
                hero = (CraftMonster) e;
            }
        }
        // Ten blocks along z from the start, so after one second of ticks the hero's path is
        // checked against the 10 of Steve's new spot.
        steve.teleport(new Location(world, x + 0.5, 64, 10.5));
        seconds(1);
        assertEquals(10, hero.getHandle().getPathEntity().getPoints()[0].c);
        // A hit from the hero on its own master leaves Steve at full health, 20.
        steve.damage(4, hero);
        assertEquals(20, steve.getHealth(), 0);
        steve.teleport(new Location(world, x + 0.5, 64, 0.5));
        // After "hit", the hero takes the player its master struck as its target.
        type("hit");
        assertSame(alex, hero.getTarget());
        // One second after being set alight, the hero has no fire ticks left and has lost no
        // health.
        hero.setFireTicks(100);
        seconds(1);
        assertEquals(0, hero.getFireTicks());
        assertEquals(20, hero.getHealth(), 0);
        // The hero loses half of each hit: 10 damage takes it from 20 to 15.
        hero.damage(10);
        assertEquals(15, hero.getHealth(), 0);
        // 40 is more than its 15 left, so it dies, and its master is told within the next second.
        hero.damage(40);
        seconds(1);
        assertEquals("Your hero is dead!", last(steve));
    }

    @Test
    public void twoHeroesDyingInTheSameTickAreBothMournedWithinTheSecond() {
        type("op", "hun kaal zoor");
        alex.setOp(true);
        // Alex casts through chat after being made op, so each player owns a blaze and both die
        // below in the same tick.
        server.chat(alex, "hun kaal zoor");
        for (Entity e : world.getEntities()) {
            // Only blazes within 100 blocks of this scene's x are hit; scenes lie 1000 apart.
            if (e.getType() == EntityType.BLAZE && Math.abs(e.getLocation().getX() - x) < 100) {
                ((CraftMonster) e).damage(40);
            }
        }
        seconds(1);
        assertEquals("Your hero is dead!", last(steve));
        assertEquals("Your hero is dead!", last(alex));
        // Checks every report so far, so an error from one of the two deaths would fail the test.
        for (String line : CraftServer.reports()) {
            assertFalse(line, line.endsWith("generated an exception"));
        }
    }

    @Test
    public void controlledAnimalsFightForTheMasterUntilReleased() {
        type("op", "raan mir tah");
        // get(0) is the first message Steve got in this scene, the reply to the cast.
        assertEquals("You are controlling 1 creature(s)!", steve.getMessages().get(0));
        // After "hurt", the controlled cow takes the mob that struck its master as its target.
        type("hurt");
        assertSame(zombie, cow.getTarget());
        cow.damage(9);
        assertEquals(7, cow.getHealth(), 0);
        // Unlike the hero above, a controlled animal's hit on its master still does full damage:
        // 20 - 4 = 16.
        steve.damage(4, cow);
        assertEquals(16, steve.getHealth(), 0);
    }

    @Test
    public void eachGroupOfAnimalsIsReleasedByItsOwnTimerAndFollowsThroughAPortal() {
        type("op", "raan mir tah"); // Steve's cow, for 60 seconds
        alex.teleport(new Location(world, x + 0.5, 64, 30.5));
        world.spawnEntity(new Location(world, x + 2.5, 64, 30.5), EntityType.COW);
        alex.setOp(true);
        server.chat(alex, "raan mir"); // Alex's cow, for 50 seconds
        // Killing Steve's only cow ends his group, and he is told within two seconds.
        cow.damage(40);
        seconds(2);
        assertEquals("All of your animals are dead!", last(steve));
        CraftCreature second = (CraftCreature) world.spawnEntity(new Location(world, x + 2.5, 64, 0.5), EntityType.COW);
        // Timeline: Alex's group is due at 50 s, Steve's first at 60 s, this one at 2 + 60 = 62 s;
        // after 58 more seconds it is 60 s.
        type("raan mir tah"); // a new group for another 60 seconds
        seconds(58);
        assertEquals("Your animals have returned to the wild...", last(alex));
        // The new cow still fights at 60 s, so the first group's timer did not release it.
        type("hurt"); // past the first group's time too
        assertSame(zombie, second.getTarget());
        steve.teleport(new Location(new CraftWorld(server, "nether"), 0.5, 64, 0.5));
        seconds(2); // the fight ends, as the zombie stays behind; then the cow follows
        // At 62 s the new cow stands where Steve does in the other world; at 63 s its own timer
        // has released it.
        assertEquals(steve.getLocation(), second.getLocation());
        seconds(1);
        assertEquals("Your animals have returned to the wild...", last(steve));
    }

    @Test
    public void aMasterHittingAFireballLeavesTheFollowersAndTheExtraHitsAlone() {
        type("op", "hun kaal zoor", "mid vur shaan");
        // Only reports made after this point are checked, so lines from earlier tests in the class
        // are ignored.
        int before = CraftServer.reports().size();
        Fireball ball = world.spawn(new Location(world, x + 0.5, 65, 3.5), Fireball.class);
        Arrow arrow = world.spawn(new Location(world, x + 0.5, 65, 2.5), Arrow.class);
        arrow.setShooter(steve);
        // The first event has Steve hit the fireball directly, the second an arrow he shot;
        // neither may make a listener throw.
        server.getPluginManager().callEvent(new EntityDamageByEntityEvent(steve, ball, DamageCause.ENTITY_ATTACK, 1));
        server.getPluginManager().callEvent(new EntityDamageByEntityEvent(arrow, ball, DamageCause.PROJECTILE, 2));
        seconds(1);
        for (String line : CraftServer.reports().subList(before, CraftServer.reports().size())) {
            assertFalse(line, line.startsWith("Could not pass event"));
        }
    }

    @Test
    public void dragonExplosionsAreCancelledInTheNormalWorld() {
        EnderDragon dragon = world.spawn(new Location(world, x, 70, 20), EnderDragon.class);
        EntityExplodeEvent byDragon = new EntityExplodeEvent(dragon, dragon.getLocation(), new ArrayList<Block>(), 1);
        EntityExplodeEvent byZombie = new EntityExplodeEvent(zombie, zombie.getLocation(), new ArrayList<Block>(), 1);
        server.getPluginManager().callEvent(byDragon);
        server.getPluginManager().callEvent(byZombie);
        // The same event is cancelled for a dragon and left alone for a zombie.
        assertTrue(byDragon.isCancelled());
        assertFalse(byZombie.isCancelled());
    }

    @Test
    public void aFireBreathExplosionLightsFireOnceAndIsThenCleared() {
        Location spot = new Location(world, x, 63, 20);
        // A spot in explosionLocation marks the next explosion there as a fire breath.
        DragonShout.explosionLocation.add(spot);
        world.createExplosion(spot, 2, false);
        // The marked blast breaks no block and lights fire in the two blocks above the spot, then
        // the spot is taken off the list.
        assertEquals(Material.STONE, world.getBlockAt(x, 63, 20).getType());
        assertEquals(Material.FIRE, world.getBlockAt(x, 64, 20).getType());
        assertEquals(Material.FIRE, world.getBlockAt(x, 65, 20).getType());
        assertFalse(DragonShout.explosionLocation.contains(spot));
        world.createExplosion(spot, 2, false);
        // The spot is no longer listed, so the second blast is an ordinary one and the stone at
        // the spot is gone.
        assertEquals(Material.AIR, world.getBlockAt(x, 63, 20).getType());
    }
}
