/*
 * Checks the Util rules the shouts rest on against the scene the Game base class supplies: Steve,
 * Alex, a zombie, a cow and their world. Each test sets up state through Game's typed commands or
 * Bukkit setters, calls one Util method and asserts its effect on permissions, armour, health,
 * food, inventory or the entities found.
 */
package me.synerio.dshout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Test;

/** The rules of Util that the shouts rest on. */
public class UtilTest extends Game {
    /**
     * Granting node.2 passes tiers 1 and 2 but not 3, so a tier passes through its own node or a
     * higher one.
     */
    @Test
    public void aTierIsHeldThroughItsOwnNodeOrAHigherOne() {
        String node = "dragonshouts.shout.fusrodah";
        type("perm " + node + ".2");
        assertTrue(Util.hasPermission(steve, node, 1));
        assertTrue(Util.hasPermission(steve, node, 2));
        assertFalse(Util.hasPermission(steve, node, 3));
        type("perm " + node + ".3");
        assertTrue(Util.hasPermission(steve, node, 3));
        // Even as an op, Steve fails tiers 0 and 4.
        type("op");
        assertFalse(Util.hasPermission(steve, node, 0));
        assertFalse(Util.hasPermission(steve, node, 4));
    }

    /**
     * Leather lowered two tiers runs out and is cleared, the emptied leggings stay empty, and the
     * helmet drops to gold.
     */
    @Test
    public void armourDropsTiersClearsAndDamagesOnceWhenItRunsOut() {
        PlayerInventory inv = alex.getInventory();
        inv.setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
        inv.setLeggings(null);
        Util.lowerArmour(alex, 2, 3);
        assertEquals(Material.GOLD_HELMET, inv.getHelmet().getType());
        assertNull(inv.getChestplate());
        assertNull(inv.getLeggings());
        // Each call deals its damage of 3 once: the second call, which clears the gold helmet,
        // takes Alex from 17 to 14.
        assertEquals(17, alex.getHealth(), 0);
        Util.lowerArmour(alex, 3, 3);
        assertNull(inv.getHelmet());
        assertEquals(14, alex.getHealth(), 0);
    }

    @Test
    public void armourRisesTiersUpToDiamond() {
        PlayerInventory inv = alex.getInventory();
        inv.setLeggings(null);
        // Two tiers up fill even an empty slot, giving gold leggings, while the helmet ends as
        // diamond.
        Util.increaseArmour(alex, 2);
        assertEquals(Material.DIAMOND_HELMET, inv.getHelmet().getType());
        assertEquals(Material.GOLD_LEGGINGS, inv.getLeggings().getType());
    }

    @Test
    public void drainingMovesHealthAndFoodToTheCasterUpToTwenty() {
        alex.setHealth(4);
        steve.setHealth(17);
        steve.setFoodLevel(10);
        // The caster gains the amount, with health capped at 20: Steve's 17 + 6 gives 20, his food
        // 10 + 6 gives 16, and Alex, at 4 health, dies.
        Util.drainFoodHealth(steve, alex, 6);
        assertTrue(alex.isDead());
        assertEquals(14, alex.getFoodLevel());
        assertEquals(20, steve.getHealth(), 0);
        assertEquals(16, steve.getFoodLevel());
        // Draining oneself leaves Steve's food at 16.
        Util.drainFoodHealth(steve, steve, 6);
        assertEquals(16, steve.getFoodLevel());
    }

    @Test
    public void maimingNeverKillsAndFeedsNoOne() {
        alex.setHealth(5);
        alex.setFoodLevel(3);
        // Losses stop at a floor instead: health 5 minus 8 ends at 1 and food 3 minus 8 ends at 0.
        Util.seriouslyMaim(steve, alex, 8);
        assertEquals(1, alex.getHealth(), 0);
        assertEquals(0, alex.getFoodLevel());
        // Maiming oneself leaves Steve's health at 20.
        Util.seriouslyMaim(steve, steve, 8);
        assertEquals(20, steve.getHealth(), 0);
    }

    @Test
    public void creaturesAndLivingAreFilteredByMaxHealth() {
        Entity spider = world.spawnEntity(new Location(world, x + 0.5, 64, -3), EntityType.CAVE_SPIDER);
        // The last argument filters by max health: 1 and 4 match nothing, 2 matches the cow and
        // the new spider, and 3 adds the zombie.
        assertEquals(0, Util.getNearbyCreatures(steve, 10, 1).size());
        assertEquals(Arrays.asList(cow, spider), Util.getNearbyCreatures(steve, 10, 2));
        assertEquals(Arrays.asList(zombie, cow, spider), Util.getNearbyCreatures(steve, 10, 3));
        assertEquals(0, Util.getNearbyCreatures(steve, 10, 4).size());
        // Players count as living, so Alex joins at 3, but Steve is not in his own list.
        assertEquals(Arrays.asList(cow, spider), Util.getNearbyLiving(steve, 10, 2));
        assertEquals(Arrays.asList(alex, zombie, cow, spider), Util.getNearbyLiving(steve, 10, 3));
    }

    @Test
    public void inFrontMeansWithinTheToleranceOfTheLine() {
        // At x + 3.5 the zombie lies outside a tolerance of 2 from Steve's line of sight but
        // inside a tolerance of 3.
        zombie.teleport(new Location(world, x + 3.5, 64, 6.5));
        List<LivingEntity> narrow = Util.getEntitiesInFront(steve, 10, 2);
        List<LivingEntity> wide = Util.getEntitiesInFront(steve, 10, 3);
        assertTrue(narrow.contains(alex));
        assertFalse(narrow.contains(zombie));
        assertTrue(wide.contains(zombie));
    }

    @Test
    public void weaponsAreTakenOutOfTheInventory() {
        PlayerInventory inv = alex.getInventory();
        inv.setItem(1, new ItemStack(Material.BOW, 1));
        inv.setItem(2, new ItemStack(Material.DIRT, 1));
        // Weapons come back in slot order, the sword and then the bow, and their slots are
        // emptied, while the dirt stays in slot 2.
        List<ItemStack> taken = Util.getWeapons(inv);
        assertEquals(Arrays.asList(new ItemStack(Material.IRON_SWORD, 1), new ItemStack(Material.BOW, 1)), taken);
        assertEquals(Arrays.asList(null, null, new ItemStack(Material.DIRT, 1)), Arrays.asList(inv.getContents()).subList(0, 3));
    }
}
