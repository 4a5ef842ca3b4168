/*
 * Casts each shout by typing its words after op, then checks the scene through entity state, the
 * effect lists of entity handles, block types, chat lines and the shared report list. For shouts
 * that last, time is moved on with seconds or server.tick, and the test checks what is left once
 * the time is up. Trail blocks are drawn by a separate thread but only reach the world on
 * main-thread ticks, so awaitTrail and await poll while ticking. The helpers at the end keep
 * lookups to this scene, because all scenes share one world.
 */
package me.synerio.dshout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_6_R2.CraftServer;
import org.bukkit.craftbukkit.v1_6_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftCreature;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftCreeper;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.material.Door;
import org.junit.Test;

/**
 * Every shout cast by its chat words: what it does to the scene, what players are
 * told, its refusals, and for timed shouts what is left once the time is up. Entities in front are
 * found along a ray from Steve's feet, each ray block widened by the tolerance, so one entity is
 * counted once per block it is near: Alex, 4 blocks ahead, is listed five times at tolerance 2,
 * and a creature 15 blocks ahead three times.
 */
public class ShoutsTest extends Game {

    @Test
    public void fusRoDahPushesWhatIsInFrontAlongTheLookWithALapisTrail() throws Exception {
        type("op", "fus ro dah");
        // The zombie ahead gets 3.6 along z and 1.0 upward, with its fall distance set to 15.
        assertEquals(3.6, zombie.getVelocity().getZ(), 1e-9);
        assertEquals(1.0, zombie.getVelocity().getY(), 0);
        assertEquals(15.0F, zombie.getFallDistance(), 0);
        assertEquals(3.6, cow.getVelocity().getZ(), 1e-9); // two blocks aside, within the tolerance
        // The caster is not pushed.
        assertEquals(0.0, steve.getVelocity().getZ(), 0);
        assertEquals("FUS RO DAH!", last(steve));
        assertEquals("<Steve> FUS RO DAH!", last(alex));
        Thread.sleep(100); // the trail's own thread has had its time; the main thread draws it, on ticks
        // Without a tick, the first trail block at (x, 65, 1) is still unreported; awaitTrail then
        // gets it by ticking.
        assertFalse(reported("block at (" + x + ", 65, 1): AIR -> LAPIS_BLOCK"));
        awaitTrail(Material.LAPIS_BLOCK);
        // The effect at the door row, z 8, is reported as seen by Steve alone.
        await(() -> reported("[Steve sees] explosion effect at (" + x + ", 65, 8), power 0"));
    }

    @Test
    public void strunBahQoCallsAStormAndStrikesEveryoneInRange() {
        type("op", "strun bah qo");
        assertTrue(world.hasStorm());
        assertTrue(world.isThundering());
        // The weather is set for 3600 ticks.
        assertTrue(reported("the weather lasts 3600 ticks"));
        // A strike at Alex's spot, 4.5 along z.
        assertTrue(reported("lightning effect at (" + x + ".5, 64.0, 4.5)"));
        // Alex and the zombie drop from 20 to 10, the cow dies, and the caster is left at 20.
        assertEquals(10, alex.getHealth(), 0);
        assertEquals(10, zombie.getHealth(), 0);
        assertTrue(cow.isDead());
        assertEquals(20, steve.getHealth(), 0);
        assertEquals("STRUN BAH QO!", last(steve));
    }

    @Test
    public void lokVahKoorClearsTheSkyStopsTheMeteorsAndPushesWhatIsInFront() {
        world.setStorm(true);
        type("op", "dyol strun bah");
        seconds(1);
        // Four meteors after one second show the meteor shower is running before it is cleared.
        assertEquals(4, all(EntityType.FIREBALL).size());
        type("lok vah koor");
        assertFalse(world.hasStorm());
        assertTrue(all(EntityType.FIREBALL).isEmpty());
        seconds(2);
        // Still no fireballs two seconds later, so the meteor shower was stopped, not just emptied
        // once.
        assertTrue(all(EntityType.FIREBALL).isEmpty());
        // A weaker push than fus ro dah: 1.01 along z and 0.3 up, compared with 3.6 and 1.0.
        assertEquals(1.01, zombie.getVelocity().getZ(), 1e-9);
        assertEquals(0.3, zombie.getVelocity().getY(), 1e-9);
        assertEquals(1.01, cow.getVelocity().getZ(), 1e-9);
        // The slowness is only shown to the caster; the zombie itself gets none.
        assertTrue(reported("[Steve sees] entity " + zombie.getEntityId() + " with effect 9 (amplifier 12) for 0 ticks"));
        assertEquals("[]", effects(zombie));
        assertEquals("LOK VAH KOOR!", last(steve));
    }

    @Test
    public void wuldNahKestJumpsOntoTheBlockInSightOrCannot() {
        type("op", "wuld nah kest");
        // Steve lands at y 66, just above the door blocks at 64 and 65.
        assertEquals(new Location(world, x, 66, 8), steve.getLocation()); // on top of the door
        assertEquals("[effect 1 (amplifier 5) for 100 ticks]", effects(steve));
        Location sky = at(0.5, 300, 0.5); // no block at all in sight
        steve.teleport(sky);
        type("wuld nah kest");
        assertEquals(sky, steve.getLocation());
        // With no block in sight, Steve stays put and is told the jump cannot be made.
        assertTrue(steve.getMessages().contains("Can't make that jump"));
        assertEquals(2, steve.getHandle().getEffects().size()); // the speed all the same
    }

    @Test
    public void tiidKloUiSlowsEveryLivingThingWithinFiftyBlocks() {
        // At z 51.5, this cow is 51 blocks from Steve's 0.5, just past the 50-block reach.
        CraftCreature far = (CraftCreature) world.spawnEntity(at(0.5, 64, 51.5), EntityType.COW);
        type("op", "tiid klo ui");
        for (LivingEntity slowed : new LivingEntity[] {alex, zombie, cow}) {
            // Each entity within reach gets exactly one effect, 320 ticks long.
            assertEquals("[effect 2 (amplifier 5) for 320 ticks]", effects(slowed));
        }
        assertEquals("[]", effects(far));
        // The caster is left without effects.
        assertEquals("[]", effects(steve));
    }

    @Test
    public void zulMeyGutBlindsPlayersAndSendsMobsToTheBlockInSight() {
        EnderDragon dragon = world.spawn(at(0.5, 70, 10.5), EnderDragon.class); // no creature: no path
        type("op", "zul mey gut");
        // The dragon gets the same effect as the mobs below but is not given a path.
        assertEquals("[effect 9 (amplifier 9) for 200 ticks]", effects(dragon));
        // A player gets a different effect number from the mobs.
        assertEquals("[effect 15 (amplifier 9) for 200 ticks]", effects(alex));
        String door = "[(" + x + ", 65, 8)]";
        for (CraftCreature mob : new CraftCreature[] {zombie, cow}) {
            assertEquals("[effect 9 (amplifier 9) for 200 ticks]", effects(mob));
            // Both mobs get a path ending at the door block, (x, 65, 8).
            assertEquals(door, mob.getHandle().getPathEntity().toString());
        }
        assertEquals("[]", effects(steve));
        assertEquals("ZUL MEY GUT!", last(steve));
    }

    @Test
    public void iizSlenNusSlowsAndHurtsWhatIsInFrontAndPowersCreepers() throws Exception {
        CraftCreeper creeper = (CraftCreeper) world.spawnEntity(at(0.5, 64, 15.5), EntityType.CREEPER);
        type("op", "iiz slen nus");
        // The creeper 15 blocks ahead is made powered.
        assertTrue(creeper.isPowered());
        assertEquals(5, creeper.getHealth(), 0); // listed three times: 20 - 3 x 5
        assertTrue(effects(creeper).contains("effect 2 (amplifier 6) for 500 ticks"));
        assertTrue(effects(zombie).contains("effect 2 (amplifier 6) for 500 ticks"));
        // The cow is listed enough times to die.
        assertTrue(cow.isDead());
        assertEquals("IIZ SLEN NUS!", last(steve));
        awaitTrail(Material.ICE);
    }

    @Test
    public void yolToorShulBurnsWhatIsInFrontAndItsBlastOnlyLightsFire() throws Exception {
        CraftCreeper creeper = (CraftCreeper) world.spawnEntity(at(0.5, 64, 15.5), EntityType.CREEPER);
        type("op", "yol toor shul");
        // Burning entities in front get 400 fire ticks.
        assertEquals(400, creeper.getFireTicks());
        assertEquals(2, creeper.getHealth(), 0); // listed three times: 20 - 3 x 6
        assertEquals(400, alex.getFireTicks());
        // Alex is listed five times, and five hits kill him.
        assertTrue(alex.isDead());
        awaitTrail(Material.WOOL);
        // The wool stops at the door; the blast there breaks nothing, fire goes into the air above.
        await(() -> world.getBlockAt(x, 67, 8).getType() == Material.FIRE);
        assertEquals(Material.FIRE, world.getBlockAt(x, 66, 8).getType());
        assertEquals(Material.WOODEN_DOOR, world.getBlockAt(x, 65, 8).getType());
        assertEquals(Material.WOODEN_DOOR, world.getBlockAt(x, 64, 8).getType());
        assertEquals(Material.STONE, world.getBlockAt(x, 63, 8).getType());
        // The blast at the door reports that it breaks 0 blocks.
        assertTrue(reported("explosion at (" + x + ".0, 65.0, 8.0) breaks 0 blocks"));
    }

    @Test
    public void zunHaalViikMayDropTheWeaponOfAPlayerAtTheCaster() {
        type("op");
        // The disarm may fail on a cast, so it is tried up to 10 times and the loop stops once
        // Alex's hand is empty.
        for (int i = 0; i < 10 && alex.getItemInHand().getType() != Material.AIR; i++) {
            type("zun haal viik");
        }
        assertEquals(Material.AIR, alex.getItemInHand().getType());
        assertTrue(alex.getMessages().contains("You have been disarmed!"));
        List<Entity> items = all(EntityType.DROPPED_ITEM);
        // Only one item is dropped: the loop stops at the first success.
        assertEquals(1, items.size());
        assertEquals(Material.IRON_SWORD, ((Item) items.get(0)).getItemStack().getType());
        // The sword lies on the caster's spot.
        assertEquals(steve.getLocation(), items.get(0).getLocation());
    }

    @Test
    public void kriiLunAusLowersArmourOrHurtsThenDamagesThePlayersInFront() {
        // Bob stands behind Alex, 10 blocks ahead of Steve, without armour.
        CraftPlayer bob = world.addPlayer("Bob", at(0.5, 64, 10.5));
        type("op", "krii lun aus");
        // Each of Alex's four armour pieces is now gold.
        assertEquals(Material.GOLD_HELMET, alex.getInventory().getHelmet().getType());
        assertEquals(Material.GOLD_CHESTPLATE, alex.getInventory().getChestplate().getType());
        assertEquals(Material.GOLD_LEGGINGS, alex.getInventory().getLeggings().getType());
        assertEquals(Material.GOLD_BOOTS, alex.getInventory().getBoots().getType());
        assertEquals(10, alex.getHealth(), 0); // half his health
        assertEquals("Your armour has been downgraded", last(alex));
        assertEquals(8, bob.getHealth(), 0); // no armour to lose: 2, then 10
        assertEquals("Your armour has been downgraded", last(bob));
    }

    @Test
    public void bexNeyOpensAndClosesTheDoorInSightAndTheLeafBesideIt() {
        // A second door is placed beside the scene's door in row z 8, so the cast has a
        // neighbouring leaf to move.
        world.getBlockAt(x + 1, 64, 8).setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 0, false);
        world.getBlockAt(x + 1, 65, 8).setTypeIdAndData(Material.WOODEN_DOOR.getId(), (byte) 8, false);
        type("op", "bex ney");
        // A single cast opens both blocks of both leaves.
        assertTrue(open(0, 64) && open(0, 65) && open(1, 64) && open(1, 65));
        assertEquals("BEX NEY!", last(steve));
        type("bex ney");
        // The next cast closes all four blocks again.
        assertFalse(open(0, 64) || open(0, 65) || open(1, 64) || open(1, 65));
        steve.teleport(new Location(world, x + 0.5, 64, 0.5, 180, 0)); // facing away
        type("bex ney");
        // With Steve turned by yaw 180, no door is in sight.
        assertEquals("There is no door there!", last(steve));
    }

    @Test
    public void nahlDaalVusSendsUpToTwoPlayersInFrontOrTheCasterToSpawn() {
        CraftPlayer bob = world.addPlayer("Bob", at(0.5, 64, 9.5)); // behind Alex
        type("op", "nahl daal vus");
        // Both players in front, Alex and then Bob, are sent to the world spawn.
        assertEquals(world.getSpawnLocation(), alex.getLocation());
        assertEquals(world.getSpawnLocation(), bob.getLocation());
        // The caster stays where he stood.
        assertEquals(at(0.5, 64, 0.5), steve.getLocation());
        type("nahl daal vus");
        // Both players are now at spawn, so a second cast finds no one in front.
        assertEquals("No players found!", last(steve));
        // The first word alone sends the caster to spawn.
        type("nahl");
        assertEquals(world.getSpawnLocation(), steve.getLocation());
    }

    @Test
    public void gaanLahHaasDrainsHealthAndFoodIntoTheCaster() {
        steve.setHealth(10);
        steve.setFoodLevel(10);
        type("op", "gaan lah haas");
        // Alex loses 6 of both health and food, and Steve gains 6 of each, going from 10 to 16.
        assertEquals(14, alex.getHealth(), 0);
        assertEquals(14, alex.getFoodLevel());
        assertEquals(16, steve.getHealth(), 0);
        assertEquals(16, steve.getFoodLevel());
        assertEquals("Your life energy has been drained!", last(alex));
        type("gaan lah haas");
        // The second cast drains 6 again, 14 to 8, but Steve's 16 + 6 is capped at 20.
        assertEquals(8, alex.getHealth(), 0);
        assertEquals(8, alex.getFoodLevel());
        assertEquals(20, steve.getHealth(), 0); // 20 at most
        assertEquals(20, steve.getFoodLevel());
        assertEquals(20, zombie.getHealth(), 0); // players only
    }

    @Test
    public void riiVaazZolTearsHealthAndFoodButNeverKills() {
        type("op", "rii vaaz zol");
        // Alex's health and food are both halved, from 20 to 10.
        assertEquals(10, alex.getHealth(), 0);
        assertEquals(10, alex.getFoodLevel());
        assertEquals("Your soul was torn from your body!", last(alex));
        type("rii vaaz zol");
        // A second cast would take health to 0 but leaves 1, while food does go to 0.
        assertEquals(1, alex.getHealth(), 0);
        assertEquals(0, alex.getFoodLevel());
        assertEquals(20, steve.getHealth(), 0);
    }

    @Test
    public void odAhViingCallsADragonThatSparesTheCallerTillItGoes() {
        type("op", "od", "od ah");
        // The first and second words alone are answered but summon no dragon.
        assertTrue(steve.getMessages().contains("OD (no effect)!"));
        assertEquals("OD AH (no effect)!", last(steve));
        assertTrue(all(EntityType.ENDER_DRAGON).isEmpty());
        type("od ah viing");
        EnderDragon dragon = (EnderDragon) all(EntityType.ENDER_DRAGON).get(0);
        // The dragon appears 5 blocks above Steve's feet.
        assertEquals(at(0.5, 69, 0.5), dragon.getLocation());
        steve.damage(4, dragon);
        alex.damage(4, dragon);
        // A hit from the dragon does not harm its caller, but takes 4 from Alex: 20 to 16.
        assertEquals(20, steve.getHealth(), 0);
        assertEquals(16, alex.getHealth(), 0);
        seconds(119);
        assertFalse(dragon.isDead());
        seconds(1);
        // It is still alive at 119 seconds and gone at 120, and the caller is told.
        assertTrue(dragon.isDead());
        assertEquals("Your dragon has gone", last(steve));
    }

    @Test
    public void feimZiiGronNeitherTakesNorDealsDamageForAWhile() {
        type("op", "feim zii gron", "hurt", "hit");
        // The zombie's hit on Steve and Steve's hit on Alex both do nothing while the shout lasts.
        assertEquals(20, steve.getHealth(), 0);
        assertEquals(20, alex.getHealth(), 0);
        seconds(18);
        type("hurt", "hit");
        // 18 seconds later both hits land again, 4 each.
        assertEquals(16, steve.getHealth(), 0);
        assertEquals(16, alex.getHealth(), 0);
    }

    @Test
    public void raanMirTahTurnsNearbyAnimalsIntoFightersForAWhile() {
        cow.teleport(at(20.5, 64, 0.5));
        type("op", "raan mir tah");
        // At 20 blocks, the cow is out of reach.
        assertEquals("No controllable animals nearby!", last(steve));
        cow.teleport(at(2.5, 64, 0.5));
        type("raan mir tah");
        // At 2 blocks, the cow comes under control.
        assertTrue(steve.getMessages().contains("You are controlling 1 creature(s)!"));
        type("hit"); // Steve hits Alex
        assertSame(alex, cow.getTarget());
        type("raan mir tah", "hurt"); // cast again while the cow follows
        // Casting again while the cow follows does not stop it from taking the zombie as its
        // target.
        assertSame(zombie, cow.getTarget());
        seconds(1);
        assertEquals("[(" + x + ", 64, 6)]", cow.getHandle().getPathEntity().toString());
        seconds(60);
        // 61 seconds after the casts, the group is released and Steve is told.
        assertEquals("Your animals have returned to the wild...", last(steve));
    }

    @Test
    public void hunKaalZoorSummonsOneBlazeThatGuardsAndFollows() {
        type("op", "hun kaal zoor", "hun kaal zoor");
        // A second cast is refused, and only one blaze exists.
        assertEquals("You cannot have two heroes!", last(steve));
        List<Entity> blazes = all(EntityType.BLAZE);
        assertEquals(1, blazes.size());
        CraftCreature blaze = (CraftCreature) blazes.get(0);
        assertEquals(steve.getLocation(), blaze.getLocation());
        type("hurt"); // the zombie hits Steve
        // After the zombie hits Steve, the blaze targets the zombie.
        assertSame(zombie, blaze.getTarget());
        steve.teleport(at(0.5, 64, 30.5));
        seconds(1);
        // Within a second the blaze stands where Steve was moved, 30 blocks away.
        assertEquals(steve.getLocation(), blaze.getLocation());
        steve.teleport(new Location(new CraftWorld(server, "nether"), 0.5, 64, 0.5)); // through a portal
        seconds(1);
        assertEquals(steve.getLocation(), blaze.getLocation());
    }

    @Test
    public void kaanDremOvKeepsCreaturesOffTheCasterForAWhile() {
        alex.teleport(at(0.5, 64, 40.5)); // Steve is the only player the zombie sees
        zombie.setTarget(steve);
        type("op", "kaan drem ov");
        // The zombie's target is cleared at once and is still clear after one second.
        assertNull(zombie.getTarget());
        seconds(1);
        assertNull(zombie.getTarget());
        seconds(20);
        // 21 seconds after the cast, the zombie targets Steve again.
        assertSame(steve, zombie.getTarget());
    }

    @Test
    public void faasRuMaarSendsCreaturesRunningAheadAndOffTheCaster() {
        alex.teleport(at(0.5, 64, 40.5));
        zombie.setTarget(steve);
        type("op", "faas ru maar");
        assertNull(zombie.getTarget());
        // The zombie is set sprinting as well as losing its target.
        assertTrue(zombie.getHandle().isSprinting());
        String ahead = "[(" + x + ", 64, 60)]"; // the surface 60 blocks ahead
        assertEquals(ahead, zombie.getHandle().getPathEntity().toString());
        // The cow, which had no target, gets the same path as the zombie.
        assertEquals(ahead, cow.getHandle().getPathEntity().toString());
        seconds(1);
        assertNull(zombie.getTarget());
        seconds(20);
        // 21 seconds after the cast, the zombie targets Steve again.
        assertSame(steve, zombie.getTarget());
    }

    @Test
    public void joorZahFrulPinsTheDragonInSightToTheGroundForAWhile() {
        type("op", "joor zah frul");
        // With no dragon in the scene, the cast is refused.
        assertEquals("No dragons nearby", last(steve));
        EnderDragon dragon = world.spawn(at(0.5, 68, 20.5), EnderDragon.class);
        type("joor zah frul");
        Location ground = at(0, 64, 15); // the surface 15 blocks ahead
        // The dragon at z 20.5 is placed on the surface 15 blocks ahead, at whole-block x.
        assertEquals(ground, dragon.getLocation());
        type("joor zah frul");
        // Casting at a dragon already on the ground is refused.
        assertEquals("You can't land a dragon that's on the ground!", last(steve));
        Location sky = at(0.5, 80, 30.5);
        dragon.teleport(sky);
        server.tick(1);
        // While pinned, a dragon moved into the sky is back on the ground after one tick.
        assertEquals(ground, dragon.getLocation());
        seconds(22);
        dragon.teleport(sky);
        server.tick(1);
        // 22 seconds later, the pin has ended and the dragon stays in the sky.
        assertEquals(sky, dragon.getLocation());
    }

    @Test
    public void laasYahNirShowsTheCasterAloneWhereTheLivingAreEachSecond() {
        steve.teleport(at(0.5, 64, 200.5));
        type("op", "laas yah nir");
        // At z 200.5, no living thing is near Steve.
        assertEquals("No enemies nearby!", last(steve));
        steve.teleport(at(0.5, 64, 0.5));
        type("laas yah nir");
        // Back at the start, the three found are Alex, the zombie and the cow.
        assertTrue(steve.getMessages().contains("3 enemies nearby"));
        String alexBlock = "block at (" + x + ", 64, 4) as ";
        seconds(1);
        assertEquals(1, count("[Steve sees] " + alexBlock + "GLOWSTONE"));
        // In the first second, Alex's block is shown to Steve once as glowstone and once as air.
        assertEquals(1, count("[Steve sees] " + alexBlock + "AIR"));
        seconds(40);
        // By 41 seconds only 30 glowstone showings have been made, so the display stopped after
        // 30.
        assertEquals(30, count("[Steve sees] " + alexBlock + "GLOWSTONE"));
        // Other players are not shown the glowstone.
        assertEquals(0, count("[Alex sees] " + alexBlock + "GLOWSTONE"));
    }

    @Test
    public void suGrahDunMultipliesTheCastersHitsForAWhile() {
        type("op", "su grah", "hit");
        assertEquals(13, alex.getHealth(), 0); // 4 x 1.66 + 1, truncated
        seconds(15);
        // 15 seconds later the boost ends and Steve is told.
        assertEquals("Your Elemental Fury has worn off.", last(steve));
        type("hit");
        // A plain hit then takes 4: 13 to 9.
        assertEquals(9, alex.getHealth(), 0);
    }

    @Test
    public void foKrahDiinHurtsSlowsAndFrostbitesWhatIsInFrontForAWhile() {
        EnderDragon dragon = world.spawn(at(0.5, 64, 15.5), EnderDragon.class); // listed three times
        type("op", "fo krah diin");
        assertEquals(188, dragon.getHealth(), 0); // 200 - 3 x 4
        assertTrue(effects(dragon).contains("effect 2 (amplifier 3) for 140 ticks"));
        assertTrue(alex.isDead()); // listed five times
        seconds(1);
        // The dragon loses 3 each second: 188 to 185.
        assertEquals(185, dragon.getHealth(), 0);
        seconds(6);
        // After six more seconds, 185 - 18 = 167.
        assertEquals(167, dragon.getHealth(), 0);
        seconds(3);
        // The damage has ended after 7 seconds in all: no loss in the next three.
        assertEquals(167, dragon.getHealth(), 0);
    }

    @Test
    public void dyolStrunBahDropsFireballsFromHighAroundTheSpotForAWhile() {
        type("op", "dyol strun bah");
        assertTrue(world.isThundering());
        seconds(1);
        List<Entity> fireballs = all(EntityType.FIREBALL);
        assertEquals(4, fireballs.size()); // one each 5 ticks
        for (Entity fireball : fireballs) {
            Location at = fireball.getLocation();
            // Every fireball starts at y 140, within 81 blocks of Steve along x and z.
            assertEquals(140, at.getY(), 0);
            assertTrue(Math.abs(at.getX() - x - 0.5) <= 81 && Math.abs(at.getZ() - 0.5) <= 81);
            assertSame(steve, ((Fireball) fireball).getShooter());
        }
        seconds(49);
        assertTrue(all(EntityType.FIREBALL).isEmpty());
        seconds(1);
        // No fireballs at 50 seconds or one second later, so no more are being dropped.
        assertTrue(all(EntityType.FIREBALL).isEmpty());
    }

    @Test
    public void mulQahDiivDividesTheDamageTheCasterTakesForAWhile() {
        type("op", "mul", "hurt");
        // The same 4 damage with the shout still active takes 17 to 13.
        assertEquals(17, steve.getHealth(), 0); // 4 / 1.33, truncated
        seconds(15);
        assertEquals("Your Dragon Aspect has worn off.", last(steve));
        type("hurt");
        assertEquals(13, steve.getHealth(), 0);
    }

    @Test
    public void venGarNosRaisesACycloneAtTheBlockInSightTillItClears() throws Exception {
        // Dan and Eve stand two blocks beside the door's row, on the block the cyclone rises from.
        CraftPlayer dan = world.addPlayer("Dan", at(2.5, 66, 8.5)); // in the cyclone, at its foot
        CraftPlayer eve = world.addPlayer("Eve", at(2.5, 66, 8.5));
        // The storm is turned off first, so the storm asserted below must come from the shout.
        world.setStorm(false);
        type("op", "ven gar nos");
        awaitTrail(Material.WEB);
        final String strike = "lightning effect at (" + x + ".0, 66.0, 8.0)"; // on the door
        await(() -> reported(strike));
        assertTrue(world.hasStorm() && world.isThundering());
        assertTrue(dan.getAllowFlight() && eve.getAllowFlight());
        // Removing Eve while she is caught checks that the cyclone keeps running for Dan.
        eve.remove(); // logs off while caught
        assertEquals(0.225, dan.getVelocity().getY(), 1e-9); // flung round and up
        // The cyclone throws up dropped items, each checked to be dirt or gravel.
        List<Entity> debris = all(EntityType.DROPPED_ITEM);
        assertFalse(debris.isEmpty());
        for (Entity item : debris) {
            Material type = ((Item) item).getItemStack().getType();
            assertTrue(type == Material.DIRT || type == Material.GRAVEL);
        }
        seconds(15);
        // After 15 seconds, Dan can no longer fly, the debris is gone and the weather is clear.
        assertFalse(dan.getAllowFlight());
        assertTrue(all(EntityType.DROPPED_ITEM).isEmpty());
        assertFalse(world.hasStorm() || world.isThundering());
        int strikes = count(strike);
        seconds(1);
        // No strike is added in the next second, so the strikes stopped with the cyclone.
        assertEquals(strikes, count(strike));
    }

    @Test
    public void midVurShaanLandsEachHitAgainFiveTicksLaterForTenSeconds() {
        type("op", "mid vur shaan", "hit");
        assertEquals(16, alex.getHealth(), 0);
        server.tick(4);
        // The hit is repeated on the fifth tick after it and not before: 16 to 12.
        assertEquals(16, alex.getHealth(), 0);
        server.tick(1);
        assertEquals(12, alex.getHealth(), 0);
        seconds(10);
        assertEquals("Your Battle Fury has worn off.", last(steve));
        type("hit");
        seconds(1);
        // After 10 seconds the shout has ended, so the next hit lands once: 12 to 8.
        assertEquals(8, alex.getHealth(), 0);
    }

    /** A point of this scene, dx blocks along x from its start. */
    Location at(double dx, double y, double z) {
        // y and z are absolute; only x is offset to this scene.
        return new Location(world, x + dx, y, z);
    }

    /** The entities of a type in this scene. */
    List<Entity> all(EntityType type) {
        List<Entity> found = new ArrayList<Entity>();
        for (Entity e : world.getEntities()) {
            // Scenes are 1000 blocks apart, so the limit of 500 keeps only entities from this
            // scene.
            if (e.getType() == type && Math.abs(e.getLocation().getX() - x) < 500) {
                found.add(e);
            }
        }
        return found;
    }

    static String effects(LivingEntity entity) {
        // Compares the effect list by its text form, such as "[]" for an entity with no effects.
        return ((CraftLivingEntity) entity).getHandle().getEffects().toString();
    }

    static int count(String report) {
        // Counts across every report since the server started; the tests include this scene's x in
        // the report text so that other scenes' lines do not match.
        return Collections.frequency(CraftServer.reports(), report);
    }

    boolean open(int dx, int y) {
        // Reads the open state of the door block in row z 8 at the given x offset and height.
        return ((Door) world.getBlockAt(x + dx, y, 8).getState().getData()).isOpen();
    }

    /** Waits till the trail of a shout has drawn its first block on Steve's eye line. */
    void awaitTrail(Material type) throws Exception {
        // The first block on Steve's eye line is at y 65, one block ahead.
        await(() -> reported("block at (" + x + ", 65, 1): AIR -> " + type));
    }
}
