/*
 * Static helpers for the shout code: they find targets around or in front of a player, change
 * armour tiers, health and food, check shout permissions by level and list shouts in chat. Targets
 * come either from Bukkit's nearby-entity box or from a block ray cast from the player's feet.
 * getFacingDragon and getPlayersInFront are built on the ray search in getEntitiesInFront. The two
 * armour helpers share four static tables indexed by tier, where index 0 stays null so that
 * choosing it empties the slot. onMainThread blocks its caller until the server thread has run the
 * given task.
 */
package me.synerio.dshout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

public class Util {
	/**
	 * One table per armour slot, indexed by tier: 1 leather, 2 gold, 3 chainmail, 4 iron, 5
	 * diamond. Index 0 is never filled, so it holds null, and writing that entry to a slot leaves
	 * the slot empty. lowerArmour and increaseArmour read a tier from the worn item, shift it and
	 * put back the entry at the new index. The order here must therefore match their if-chains.
	 */
	private static ItemStack[] helmets = new ItemStack[6];
	private static ItemStack[] chestplate = new ItemStack[6];
	private static ItemStack[] leggings = new ItemStack[6];
	private static ItemStack[] boots = new ItemStack[6];

	static {
		// Filled once when the class loads. Each entry is a single item, and all four tables use
		// the same tier order so that one index means the same material in every slot.
		helmets[1] = new ItemStack(Material.LEATHER_HELMET, 1);
		helmets[2] = new ItemStack(Material.GOLD_HELMET, 1);
		helmets[3] = new ItemStack(Material.CHAINMAIL_HELMET, 1);
		helmets[4] = new ItemStack(Material.IRON_HELMET, 1);
		helmets[5] = new ItemStack(Material.DIAMOND_HELMET, 1);

		chestplate[1] = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		chestplate[2] = new ItemStack(Material.GOLD_CHESTPLATE, 1);
		chestplate[3] = new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1);
		chestplate[4] = new ItemStack(Material.IRON_CHESTPLATE, 1);
		chestplate[5] = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);

		leggings[1] = new ItemStack(Material.LEATHER_LEGGINGS, 1);
		leggings[2] = new ItemStack(Material.GOLD_LEGGINGS, 1);
		leggings[3] = new ItemStack(Material.CHAINMAIL_LEGGINGS, 1);
		leggings[4] = new ItemStack(Material.IRON_LEGGINGS, 1);
		leggings[5] = new ItemStack(Material.DIAMOND_LEGGINGS, 1);

		boots[1] = new ItemStack(Material.LEATHER_BOOTS, 1);
		boots[2] = new ItemStack(Material.GOLD_BOOTS, 1);
		boots[3] = new ItemStack(Material.CHAINMAIL_BOOTS, 1);
		boots[4] = new ItemStack(Material.IRON_BOOTS, 1);
		boots[5] = new ItemStack(Material.DIAMOND_BOOTS, 1);
	}

	/**
	 * Runs task on the server's main thread, the only one that may change the world, and waits
	 * for it; on the main thread it runs at once. The chat thread and the shouts' own threads
	 * change the world through here.
	 */
	public static void onMainThread(Runnable task) {
		if (Bukkit.getServer().isPrimaryThread()) {
			task.run();
			return;
		}
		try {
			// Executors.callable wraps the task in a Callable that returns null, and get() holds
			// this thread until the main thread has run it. An exception thrown by the task, or an
			// interrupt while waiting, reaches the caller wrapped in a RuntimeException.
			Bukkit.getServer().getScheduler().callSyncMethod(Shouts.plugin, Executors.callable(task)).get();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Lists living entities near the straight line the player looks along, found by walking blocks
	 * along a ray and testing entity positions against each block. Only entities inside Bukkit's
	 * box of range in each direction around the player are tested, and the ray is at most range
	 * blocks long. Results come in ray order, nearest blocks first. An entity is added once for
	 * every block it matches, so with a wide tolerance the same entity can appear many times.
	 */
	public static List<LivingEntity> getEntitiesInFront(Player player, int range, double tolerance) {
		List<LivingEntity> inFront = new ArrayList<LivingEntity>();
		// Only these entities are ever tested. Anything outside this box is missed even if it lies
		// on the ray.
		List<Entity> nearby = player.getNearbyEntities(range, range, range);
		ArrayList<LivingEntity> living = new ArrayList<LivingEntity>();

		// Items, projectiles and other non-living entities are dropped here, since only living
		// ones can be returned.
		for (Entity e : nearby) {
			if (e instanceof LivingEntity)
				living.add((LivingEntity) e);
		}

		LivingEntity target = null;

		// The direction comes from the eyes, but the ray starts at the feet position taken below.
		// The ray therefore runs parallel to the line of sight, lower by the eye height.
		Vector dir = player.getEyeLocation().getDirection();
		List<BlockIterator> iterators = new ArrayList<BlockIterator>();
		Vector feet = player.getLocation().toVector();

		// A y offset of 0 and a max distance of range make the iterator yield each block the ray
		// passes through, in order from the start point.
		iterators.add(new BlockIterator(player.getWorld(), feet, dir, 0, range));

		for (BlockIterator blockItr : iterators) {
			while (blockItr.hasNext()) {
				Block block = blockItr.next();
				int bx = block.getX();
				int by = block.getY();
				int bz = block.getZ();

				// Every living entity is tested against every block, so the work grows with blocks
				// times entities.
				for (LivingEntity e : living) {
					Location loc = e.getLocation();

					double ex = loc.getX();
					double ey = loc.getY();
					double ez = loc.getZ();

					// The entity's location, its feet point, must lie inside the block's unit cube
					// grown by tolerance on every side, with inclusive bounds. For the block at
					// (10, 64, 20) with tolerance 1, x may run from 9 to 12, y from 63 to 66 and z
					// from 19 to 22. getFacingDragon passes 4, which gives a cube 9 blocks wide.
					if ((bx - tolerance) <= ex && ex <= bx + (tolerance + 1) && (bz - tolerance) <= ez && ez <= bz + (tolerance + 1) && (by - tolerance) <= ey
							&& ey <= (by + tolerance + 1)) {
						target = e;
						inFront.add(target);
					}
				}
			}
		}

		return inFront;
	}

	/**
	 * Keeps only the players from getEntitiesInFront, with its repeats and ray order. The int
	 * tolerance is widened to double.
	 */
	public static List<Player> getPlayersInFront(Player player, int range, int tolerance) {
		List<Player> players = new ArrayList<Player>();

		for (LivingEntity e : getEntitiesInFront(player, range, tolerance)) {
			if (e instanceof Player)
				players.add((Player) e);
		}

		return players;
	}

	/**
	 * Filters a list the caller already has, such as one from getNearbyEntities, down to its
	 * living entities, keeping their order. An empty list gives an empty result.
	 */
	public static List<LivingEntity> getNearbyLiving(List<Entity> ent) {
		List<LivingEntity> living = new ArrayList<LivingEntity>();
		for (Entity entity : ent)
			if (entity instanceof LivingEntity)
				living.add((LivingEntity) entity);
		return living;
	}

	/**
	 * Collects every stack whose type is one of the listed arrows, bow, flint and steel, swords or
	 * axes, and takes each one out of the inventory with inv.remove. The returned list holds the
	 * stacks as they were read from the contents. Armour and every other type are left in place.
	 */
	public static List<ItemStack> getWeapons(Inventory inv) {
		List<ItemStack> items = new ArrayList<ItemStack>();
		// The contents array has null in empty slots, so those are skipped before any type is
		// compared.
		for (ItemStack item : inv.getContents()) {
			if (item == null || item.getType() == null)
				continue;
			if (item.getType() == Material.ARROW || item.getType() == Material.BOW || item.getType() == Material.DIAMOND_SWORD
					|| item.getType() == Material.FLINT_AND_STEEL || item.getType() == Material.GOLD_SWORD || item.getType() == Material.IRON_SWORD
					|| item.getType() == Material.STONE_SWORD || item.getType() == Material.WOOD_SWORD || item.getType() == Material.WOOD_AXE
					|| item.getType() == Material.STONE_AXE || item.getType() == Material.IRON_AXE || item.getType() == Material.DIAMOND_AXE
					|| item.getType() == Material.GOLD_AXE) {
				items.add(item);
				// Each match is taken out of the inventory as soon as it is found, before the loop
				// goes on to the next slot.
				inv.remove(item);
			}
		}
		return items;
	}

	/**
	 * Drops each worn armour piece by amount tiers, in the order helmet, chestplate, leggings,
	 * boots. A piece's tier comes from its type, 1 to 5 as in the tables, and an empty slot or any
	 * other item counts as 0. A new tier of 0 or -1 empties the slot. Below -1 the slot is left
	 * alone and the player is hurt instead, but only on the first such slot. Example with amount
	 * 2: iron (4) becomes gold (2), leather (1) gives -1 and is removed, and an empty slot gives
	 * -2 and deals the damage.
	 */
	public static void lowerArmour(Player p, int amount, int damage) {
		PlayerInventory inv = p.getInventory();
		// Limits the damage to one hit per call, however many slots fall below -1.
		boolean candamage = true;
		int i = 0;

		// get helmet
		Material mat = Material.LEATHER;
		if (inv.getHelmet() != null) {
			mat = inv.getHelmet().getType();

			// Only the five helmet types map to a tier. The mat == null branch and the final else
			// both give 0, so a non-armour item on the head is treated like an empty slot.
			if (mat == Material.LEATHER_HELMET)
				i = 1;
			else if (mat == Material.GOLD_HELMET)
				i = 2;
			else if (mat == Material.CHAINMAIL_HELMET)
				i = 3;
			else if (mat == Material.IRON_HELMET)
				i = 4;
			else if (mat == Material.DIAMOND_HELMET)
				i = 5;
			else if (mat == null)
				i = 0;
			else
				i = 0;
		}

		i -= amount;

		// A result below -1 needs at least two steps under the worn tier, for example an empty
		// slot with amount 2 or leather with amount 3. In that case the slot is not written at
		// all.
		if (i < -1) {
			if (candamage) {
				// The first slot to fall below -1 takes the damage; clearing the flag turns the
				// same branch in the later slots into a no-op.
				p.damage(damage);
				candamage = false;
			}
		} else {
			// -1 and 0 both map to index 0, the null entry, so one step past leather just removes
			// the piece.
			if (i < 0)
				i = 0;

			ItemStack item = helmets[i];
			inv.setHelmet(item);
			// Resends the player's inventory to the client so that the changed slot shows at once.
			p.updateInventory();
		}

		// now for the chest
		if (inv.getChestplate() != null) {
			// Unlike the helmet block, this block resets i to 0 in its else branch, because at
			// this point i still holds the helmet's lowered tier.
			mat = inv.getChestplate().getType();

			if (mat == Material.LEATHER_CHESTPLATE)
				i = 1;
			else if (mat == Material.GOLD_CHESTPLATE)
				i = 2;
			else if (mat == Material.CHAINMAIL_CHESTPLATE)
				i = 3;
			else if (mat == Material.IRON_CHESTPLATE)
				i = 4;
			else if (mat == Material.DIAMOND_CHESTPLATE)
				i = 5;
			else if (mat == null)
				i = 0;
			else
				i = 0;
		} else
			i = 0;

		i -= amount;

		// Same rule as for the helmet. If the helmet already dealt damage, a chestplate below -1
		// is simply left as it is.
		if (i < -1) {
			if (candamage) {
				p.damage(damage);
				candamage = false;
			}
		} else {
			if (i < 0)
				i = 0;

			// The chestplate table uses the same tier order, so after clamping, index 0 removes
			// the piece and 1 to 5 pick leather to diamond.
			ItemStack item = chestplate[i];
			inv.setChestplate(item);
			p.updateInventory();
		}

		// now for the leggings
		if (inv.getLeggings() != null) {
			// i is reset in the else branch for the same reason as the chestplate: it still holds
			// the previous slot's result.
			mat = inv.getLeggings().getType();

			if (mat == Material.LEATHER_LEGGINGS)
				i = 1;
			else if (mat == Material.GOLD_LEGGINGS)
				i = 2;
			else if (mat == Material.CHAINMAIL_LEGGINGS)
				i = 3;
			else if (mat == Material.IRON_LEGGINGS)
				i = 4;
			else if (mat == Material.DIAMOND_LEGGINGS)
				i = 5;
			else if (mat == null)
				i = 0;
			else
				i = 0;
		} else
			i = 0;

		i -= amount;

		if (i < -1) {
			if (candamage) {
				p.damage(damage);
				candamage = false;
			}
		} else {
			if (i < 0)
				i = 0;

			// Clamped index into the leggings table, chosen the same way as for the other slots.
			ItemStack item = leggings[i];
			inv.setLeggings(item);
			p.updateInventory();
		}

		// now for the boots
		if (inv.getBoots() != null) {
			// The last slot repeats the pattern; i again carries the leggings result until it is
			// reset here or in the else branch.
			mat = inv.getBoots().getType();

			if (mat == Material.LEATHER_BOOTS)
				i = 1;
			else if (mat == Material.GOLD_BOOTS)
				i = 2;
			else if (mat == Material.CHAINMAIL_BOOTS)
				i = 3;
			else if (mat == Material.IRON_BOOTS)
				i = 4;
			else if (mat == Material.DIAMOND_BOOTS)
				i = 5;
			else if (mat == null)
				i = 0;
			else
				i = 0;
		} else
			i = 0;

		i -= amount;

		// For boots too the damage is only dealt if no earlier slot has used the single hit.
		if (i < -1) {
			if (candamage) {
				p.damage(damage);
				candamage = false;
			}
		} else {
			if (i < 0)
				i = 0;

			ItemStack item = boots[i];
			inv.setBoots(item);
			p.updateInventory();
		}

	}

	/**
	 * Raises each worn armour piece by amount tiers, with the same slot order and tier reading as
	 * lowerArmour, capped at 5 (diamond). An empty slot or unknown item starts at 0, so amount 1
	 * puts on leather and amount 2 puts on gold. An iron helmet with amount 3 reaches 7 and is
	 * held at diamond. The worn item is replaced by the table's stack rather than changed in
	 * place.
	 */
	public static void increaseArmour(Player p, int amount) {
		PlayerInventory inv = p.getInventory();
		int i = 0;

		// get helmet
		Material mat = Material.LEATHER;
		if (inv.getHelmet() != null) {
			mat = inv.getHelmet().getType();

			if (mat == Material.LEATHER_HELMET)
				i = 1;
			else if (mat == Material.GOLD_HELMET)
				i = 2;
			else if (mat == Material.CHAINMAIL_HELMET)
				i = 3;
			else if (mat == Material.IRON_HELMET)
				i = 4;
			else if (mat == Material.DIAMOND_HELMET)
				i = 5;
			else if (mat == null)
				i = 0;
			else
				i = 0;
		}

		// With a positive amount the sum is at least 1, so the i < -1 branch below is only reached
		// when amount is negative.
		i += amount;

		if (i < -1) {
		} else {
			// Tier 5 is the top of the tables, and anything above it is held there. Without this
			// clamp, index 6 or more would run past the arrays' end.
			if (i > 5)
				i = 5;

			ItemStack item = helmets[i];
			inv.setHelmet(item);
			p.updateInventory();
		}

		// now for the chest
		if (inv.getChestplate() != null) {
			// i is reset in the else branch because it still holds the helmet's raised tier.
			mat = inv.getChestplate().getType();

			if (mat == Material.LEATHER_CHESTPLATE)
				i = 1;
			else if (mat == Material.GOLD_CHESTPLATE)
				i = 2;
			else if (mat == Material.CHAINMAIL_CHESTPLATE)
				i = 3;
			else if (mat == Material.IRON_CHESTPLATE)
				i = 4;
			else if (mat == Material.DIAMOND_CHESTPLATE)
				i = 5;
			else if (mat == null)
				i = 0;
			else
				i = 0;
		} else
			i = 0;

		i += amount;

		if (i < -1) {
		} else {
			if (i > 5)
				i = 5;

			// Same capped index as for the helmet, read from the chestplate table.
			ItemStack item = chestplate[i];
			inv.setChestplate(item);
			p.updateInventory();
		}

		// now for the leggings
		if (inv.getLeggings() != null) {
			// Read from the worn leggings. An unrecognised type falls through to 0 just as in the
			// other slots.
			mat = inv.getLeggings().getType();

			if (mat == Material.LEATHER_LEGGINGS)
				i = 1;
			else if (mat == Material.GOLD_LEGGINGS)
				i = 2;
			else if (mat == Material.CHAINMAIL_LEGGINGS)
				i = 3;
			else if (mat == Material.IRON_LEGGINGS)
				i = 4;
			else if (mat == Material.DIAMOND_LEGGINGS)
				i = 5;
			else if (mat == null)
				i = 0;
			else
				i = 0;
		} else
			i = 0;

		i += amount;

		if (i < -1) {
		} else {
			if (i > 5)
				i = 5;

			ItemStack item = leggings[i];
			inv.setLeggings(item);
			p.updateInventory();
		}

		// now for the boots
		if (inv.getBoots() != null) {
			// The boots follow the same pattern; i still holds the leggings result until it is set
			// here or reset in the else branch.
			mat = inv.getBoots().getType();

			if (mat == Material.LEATHER_BOOTS)
				i = 1;
			else if (mat == Material.GOLD_BOOTS)
				i = 2;
			else if (mat == Material.CHAINMAIL_BOOTS)
				i = 3;
			else if (mat == Material.IRON_BOOTS)
				i = 4;
			else if (mat == Material.DIAMOND_BOOTS)
				i = 5;
			else if (mat == null)
				i = 0;
			else
				i = 0;
		} else
			i = 0;

		i += amount;

		if (i < -1) {
		} else {
			if (i > 5)
				i = 5;

			// After the cap, the index always lies in 0 to 5 for any amount that is not negative.
			ItemStack item = boots[i];
			inv.setBoots(item);
			p.updateInventory();
		}

	}

	/**
	 * Moves health and food from p to player, damage points of each. p loses up to damage of both,
	 * floored at 0, and player gains the full damage of both, capped at 20. The gain does not
	 * depend on how much p actually had. Example with damage 6: p at 15 health and 4 food ends at
	 * 9 health and 0 food, while player at 17 health and 10 food ends at 20 and 16.
	 */
	public static void drainFoodHealth(Player player, Player p, int damage) {
		// != compares object identity, so nothing happens when caster and target are the same
		// Player object.
		if (player != p) {
			// Health at or below damage is set straight to 0, so it never goes negative.
			if (p.getHealth() <= (damage))
				p.setHealth(0);
			else
				p.setHealth(p.getHealth() - damage);

			if (p.getFoodLevel() <= (damage))
				p.setFoodLevel(0);
			else {
				int foodlevel = p.getFoodLevel() - damage;
				p.setFoodLevel(foodlevel);
			}

			// The gains come from the caster's current values and are then capped at 20, the limit
			// this method uses for both health and food.
			double newHealth = player.getHealth() + damage;
			int newFood = player.getFoodLevel() + damage;

			if (newHealth > 20)
				newHealth = 20;

			if (newFood > 20)
				newFood = 20;

			player.setHealth(newHealth);
			player.setFoodLevel(newFood);
		}
	}

	/**
	 * Works like the draining half of drainFoodHealth, but gives nothing back and never kills:
	 * health is floored at 1 and food at 0. Example with damage 6: a target at 4 health and 9 food
	 * ends at 1 health and 3 food.
	 */
	public static void seriouslyMaim(Player player, Player p, int damage) {
		if (player != p) {
			// Setting 1 instead of 0 leaves the target alive however large damage is.
			if (p.getHealth() <= (damage))
				p.setHealth(1);
			else
				p.setHealth(p.getHealth() - damage);

			if (p.getFoodLevel() <= (damage))
				p.setFoodLevel(0);
			else {
				int foodlevel = p.getFoodLevel() - damage;
				p.setFoodLevel(foodlevel);
			}
		}
	}

	/**
	 * Returns the Creature entities inside the box of range around p, filtered by max health
	 * according to power. Power 1 keeps those under 10, 2 keeps those under 20, and 3 keeps all.
	 * Any other power matches no case, so the list comes back empty. Players are not Creature
	 * instances, so they never appear here.
	 */
	public static List<Entity> getNearbyCreatures(Player p, int range, int power) {
		List<Entity> list = new ArrayList<Entity>();
		for (Entity e : p.getNearbyEntities(range, range, range)) {
			if (e instanceof Creature) {
				Creature creature = (Creature) e;
				switch (power) {
				case 1:
					// The bound is strict, so a creature with exactly 10 max health is left out at
					// power 1 and kept at power 2.
					if (creature.getMaxHealth() < 10)
						list.add(e);
					break;
				case 2:
					if (creature.getMaxHealth() < 20)
						list.add(e);
					break;
				case 3:
					list.add(e);
					break;
				}
			}
		}
		return list;
	}

	/**
	 * Returns the first EnderDragon on the ray from getEntitiesInFront with tolerance 4, the one
	 * nearest along the ray, or null if there is none. The wide tolerance lets the dragon count
	 * even when its location point is some blocks off the line.
	 */
	public static EnderDragon getFacingDragon(Player p, int range) {
		List<LivingEntity> list = getEntitiesInFront(p, range, 4);
		for (LivingEntity living : list) {
			if (living instanceof EnderDragon) {
				return (EnderDragon) living;
			}
		}
		return null;
	}

	/**
	 * Checks a shout permission by level, where a higher level's node also grants the lower
	 * levels. Level 1 passes with perm.1, perm.2 or perm.3, level 2 with perm.2 or perm.3, and
	 * level 3 only with perm.3. For example, perm "dragonshouts.shout.fusrodah" at level 2 checks
	 * the .2 and .3 nodes. Any other level returns false.
	 */
	public static boolean hasPermission(Player player, String perm, int level){
		// When DragonShout.useperms is false, every call returns true, before the level is looked
		// at, even for a level outside 1 to 3.
		if(!DragonShout.useperms){
			return true;
		}
		switch(level){
		case 1:
			if(player.hasPermission(perm + ".1") || player.hasPermission(perm + ".2") || player.hasPermission(perm + ".3")){
				return true;
			}else{
				return false;
			}
		case 2:
			if(player.hasPermission(perm + ".2") || player.hasPermission(perm + ".3")){
				return true;
			}else{
				return false;
			}
		case 3:
			if(player.hasPermission(perm + ".3")){
				return true;
			}else{
				return false;
			}
			default:
				return false;
		}	
	}

	/**
	 * Uses the same power filter as getNearbyCreatures, but over all living entities in the box.
	 * Players and living entities that are not creatures can therefore be returned here.
	 */
	public static List<LivingEntity> getNearbyLiving(Player p, int range, int power) {
		List<LivingEntity> list = new ArrayList<LivingEntity>();
		for (Entity e : p.getNearbyEntities(range, range, range)) {
			if (e instanceof LivingEntity) {
				LivingEntity living = (LivingEntity) e;
				switch (power) {
				case 1:
					// Strict bound as in getNearbyCreatures: max health 10 is kept only from power
					// 2 up, and 20 only at power 3.
					if (living.getMaxHealth() < 10)
						list.add(living);
					break;
				case 2:
					if (living.getMaxHealth() < 20)
						list.add(living);
					break;
				case 3:
					list.add(living);
					break;
				}
			}
		}
		return list;
	}

	/**
	 * Finds entities in an upright column over v: x and z within range of v on each side,
	 * inclusive, and y from v's own height up to 127. It walks every entity in the world instead
	 * of using a nearby box, so its cost grows with the world's entity count. Example: v at (10,
	 * 64, -5) with range 3 takes x from 7 to 13, z from -8 to -2 and y from 64 to 127.
	 */
	public static List<Entity> getNearbyEntitiesCyclone(World w, Vector v, int range) {
		List<Entity> list = new ArrayList<Entity>();
		for (Entity e : w.getEntities()) {
			// Entities below v or above 127 are never taken, whatever their x and z.
			if (e.getLocation().getY() >= v.getY() && e.getLocation().getY() <= 127) {
				if (e.getLocation().getX() >= v.getX() - range && e.getLocation().getX() <= v.getX() + range) {
					if (e.getLocation().getZ() >= v.getZ() - range && e.getLocation().getZ() <= v.getZ() + range) {
						list.add(e);
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Sends the player one chat line for each of fourteen shouts, in the order listed here. A
	 * shout the player holds shows in yellow, with its highest held level in green; levels are
	 * checked from 3 down, so the first match wins. A shout the player lacks shows only its name,
	 * in gray. The checks call player.hasPermission directly, so DragonShout.useperms does not
	 * change this list.
	 */
	protected static void displayUnlocked(Player player){
		// The capacity of 14 matches the number of shouts added below.
		List<String> shouts = new ArrayList<String>(14);
		
//////////////////////////////////////RAANMIRTAH///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.raanmirtah.3")){
		// Each block adds exactly one line, so the list always ends with fourteen entries in this
		// fixed order.
		shouts.add(ChatColor.YELLOW + "Animal Allegiance " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.raanmirtah.2")){
		shouts.add(ChatColor.YELLOW + "Animal Allegiance " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.raanmirtah.1")){
		shouts.add(ChatColor.YELLOW + "Animal Allegiance " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Animal Allegiance");
		}
//////////////////////////////////////LAASYAHNIR///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.laasyahnir.3")){
		shouts.add(ChatColor.YELLOW + "Aura Whisper " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.laasyahnir.2")){
		shouts.add(ChatColor.YELLOW + "Aura Whisper " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.laasyahnir.1")){
		shouts.add(ChatColor.YELLOW + "Aura Whisper " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Aura Whisper");
		}
//////////////////////////////////////MIDVURSHAAN//////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.midvurshaan.3")){
		shouts.add(ChatColor.YELLOW + "Battle Fury " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.midvurshaan.2")){
		shouts.add(ChatColor.YELLOW + "Battle Fury " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.midvurshaan.1")){
		shouts.add(ChatColor.YELLOW + "Battle Fury " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Battle Fury");
		}
//////////////////////////////////////FEIMZIIGRON//////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.feimziigron.3")){
		shouts.add(ChatColor.YELLOW + "Become Ethereal " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.feimziigron.2")){
		shouts.add(ChatColor.YELLOW + "Become Ethereal " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.feimziigron.1")){
		shouts.add(ChatColor.YELLOW + "Become Ethereal " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Become Ethereal");
		}
//////////////////////////////////////ODAHHVIING///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.odahviing.3")){
		shouts.add(ChatColor.YELLOW + "Call Dragon " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.odahviing.2")){
		shouts.add(ChatColor.YELLOW + "Call Dragon " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.odahviing.1")){
		shouts.add(ChatColor.YELLOW + "Call Dragon " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Call Dragon");
		}
//////////////////////////////////////HUNKALZOOR///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.hunkaalzoor.3")){
		shouts.add(ChatColor.YELLOW + "Call of Valor " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.hunkaalzoor.2")){
		shouts.add(ChatColor.YELLOW + "Call of Valor " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.hunkaalzoor.1")){
		shouts.add(ChatColor.YELLOW + "Call of Valor " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Call of Valor");
		}
//////////////////////////////////////LOKVAHKOOR///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.lokvahkoor.3")){
		shouts.add(ChatColor.YELLOW + "Clear Skies " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.lokvahkoor.2")){
		shouts.add(ChatColor.YELLOW + "Clear Skies " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.lokvahkoor.1")){
		shouts.add(ChatColor.YELLOW + "Clear Skies " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Clear Skies");
		}
//////////////////////////////////////VENGARNOS////////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.vengarnos.3")){
		shouts.add(ChatColor.YELLOW + "Cyclone " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.vengarnos.2")){
		shouts.add(ChatColor.YELLOW + "Cyclone " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.vengarnos.1")){
		shouts.add(ChatColor.YELLOW + "Cyclone " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Cyclone");
		}
//////////////////////////////////////ZUNHAALVIIK//////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.zunhaalviik.3")){
		shouts.add(ChatColor.YELLOW + "Disarm " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.zunhaalviik.2")){
		shouts.add(ChatColor.YELLOW + "Disarm " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.zunhaalviik.1")){
		shouts.add(ChatColor.YELLOW + "Disarm " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Disarm");
		}
//////////////////////////////////////FAASRUMAAR///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.faasrumaar.3")){
		shouts.add(ChatColor.YELLOW + "Dismay " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.faasrumaar.2")){
		shouts.add(ChatColor.YELLOW + "Dismay " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.faasrumaar.1")){
		shouts.add(ChatColor.YELLOW + "Dismay " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Dismay");
		}
//////////////////////////////////////MULQAHDIIV///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.mulqahdiiv.3")){
		shouts.add(ChatColor.YELLOW + "Dragon Aspect " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.mulqahdiiv.2")){
		shouts.add(ChatColor.YELLOW + "Dragon Aspect " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.mulqahdiiv.1")){
		shouts.add(ChatColor.YELLOW + "Dragon Aspect " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Dragon Aspect");
		}
//////////////////////////////////////JOORZAHFRUL//////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.joorzahfrul.3")){
		shouts.add(ChatColor.YELLOW + "Dragonrend " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.joorzahfrul.2")){
		shouts.add(ChatColor.YELLOW + "Dragonrend " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.joorzahfrul.1")){
		shouts.add(ChatColor.YELLOW + "Dragonrend " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Dragonrend");
		}
//////////////////////////////////////GAANLAHHAAS//////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.gaanlahhaas.3")){
		shouts.add(ChatColor.YELLOW + "Drain Vitality " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.gaanlahhaas.2")){
		shouts.add(ChatColor.YELLOW + "Drain Vitality " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.gaanlahhaas.1")){
		shouts.add(ChatColor.YELLOW + "Drain Vitality " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Drain Vitality");
		}
//////////////////////////////////////SUGRAHDUN////////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.sugrahdun.3")){
		shouts.add(ChatColor.YELLOW + "Elemental Fury " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.sugrahdun.2")){
		shouts.add(ChatColor.YELLOW + "Elemental Fury " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.sugrahdun.1")){
		shouts.add(ChatColor.YELLOW + "Elemental Fury " + ChatColor.GREEN + "(Level 1)");
		} else{
		shouts.add(ChatColor.GRAY + "Elemental Fury");
		}
		
		// All lines are built first and then sent, one sendMessage per shout, with no header or
		// footer around them.
		for(String s : shouts){
			player.sendMessage(s);
		}
					


	}
	
	/**
	 * Builds and sends the same fourteen lines as displayUnlocked, from the same permission nodes,
	 * in the same order, with the same highest-level-first choice. This check also ignores
	 * DragonShout.useperms.
	 */
	protected static void displayShouts(Player player){
		List<String> shouts = new ArrayList<String>(14);
//////////////////////////////////////RAANMIRTAH///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.raanmirtah.3")){
			shouts.add(ChatColor.YELLOW + "Animal Allegiance " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.raanmirtah.2")){
			shouts.add(ChatColor.YELLOW + "Animal Allegiance " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.raanmirtah.1")){
			shouts.add(ChatColor.YELLOW + "Animal Allegiance " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Animal Allegiance");
		}
//////////////////////////////////////LAASYAHNIR///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.laasyahnir.3")){
			shouts.add(ChatColor.YELLOW + "Aura Whisper " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.laasyahnir.2")){
			shouts.add(ChatColor.YELLOW + "Aura Whisper " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.laasyahnir.1")){
			shouts.add(ChatColor.YELLOW + "Aura Whisper " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Aura Whisper");
		}
//////////////////////////////////////MIDVURSHAAN//////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.midvurshaan.3")){
			shouts.add(ChatColor.YELLOW + "Battle Fury " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.midvurshaan.2")){
			shouts.add(ChatColor.YELLOW + "Battle Fury " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.midvurshaan.1")){
			shouts.add(ChatColor.YELLOW + "Battle Fury " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Battle Fury");
		}
//////////////////////////////////////FEIMZIIGRON//////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.feimziigron.3")){
			shouts.add(ChatColor.YELLOW + "Become Ethereal " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.feimziigron.2")){
			shouts.add(ChatColor.YELLOW + "Become Ethereal " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.feimziigron.1")){
			shouts.add(ChatColor.YELLOW + "Become Ethereal " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Become Ethereal");
		}
//////////////////////////////////////ODAHHVIING///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.odahviing.3")){
			shouts.add(ChatColor.YELLOW + "Call Dragon " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.odahviing.2")){
			shouts.add(ChatColor.YELLOW + "Call Dragon " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.odahviing.1")){
			shouts.add(ChatColor.YELLOW + "Call Dragon " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Call Dragon");
		}
//////////////////////////////////////HUNKALZOOR///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.hunkaalzoor.3")){
			shouts.add(ChatColor.YELLOW + "Call of Valor " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.hunkaalzoor.2")){
			shouts.add(ChatColor.YELLOW + "Call of Valor " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.hunkaalzoor.1")){
			shouts.add(ChatColor.YELLOW + "Call of Valor " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Call of Valor");
		}
//////////////////////////////////////LOKVAHKOOR///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.lokvahkoor.3")){
			shouts.add(ChatColor.YELLOW + "Clear Skies " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.lokvahkoor.2")){
			shouts.add(ChatColor.YELLOW + "Clear Skies " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.lokvahkoor.1")){
			shouts.add(ChatColor.YELLOW + "Clear Skies " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Clear Skies");
		}
//////////////////////////////////////VENGARNOS////////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.vengarnos.3")){
			shouts.add(ChatColor.YELLOW + "Cyclone " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.vengarnos.2")){
			shouts.add(ChatColor.YELLOW + "Cyclone " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.vengarnos.1")){
			shouts.add(ChatColor.YELLOW + "Cyclone " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Cyclone");
		}
//////////////////////////////////////ZUNHAALVIIK//////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.zunhaalviik.3")){
			shouts.add(ChatColor.YELLOW + "Disarm " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.zunhaalviik.2")){
			shouts.add(ChatColor.YELLOW + "Disarm " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.zunhaalviik.1")){
			shouts.add(ChatColor.YELLOW + "Disarm " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Disarm");
		}
//////////////////////////////////////FAASRUMAAR///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.faasrumaar.3")){
			shouts.add(ChatColor.YELLOW + "Dismay " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.faasrumaar.2")){
			shouts.add(ChatColor.YELLOW + "Dismay " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.faasrumaar.1")){
			shouts.add(ChatColor.YELLOW + "Dismay " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Dismay");
		}
//////////////////////////////////////MULQAHDIIV///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.mulqahdiiv.3")){
			shouts.add(ChatColor.YELLOW + "Dragon Aspect " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.mulqahdiiv.2")){
			shouts.add(ChatColor.YELLOW + "Dragon Aspect " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.mulqahdiiv.1")){
			shouts.add(ChatColor.YELLOW + "Dragon Aspect " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Dragon Aspect");
		}
//////////////////////////////////////JOORZAHFRUL//////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.joorzahfrul.3")){
			shouts.add(ChatColor.YELLOW + "Dragonrend " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.joorzahfrul.2")){
			shouts.add(ChatColor.YELLOW + "Dragonrend " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.joorzahfrul.1")){
			shouts.add(ChatColor.YELLOW + "Dragonrend " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Dragonrend");
		}
//////////////////////////////////////GAANLAHHAAS//////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.gaanlahhaas.3")){
			shouts.add(ChatColor.YELLOW + "Drain Vitality " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.gaanlahhaas.2")){
			shouts.add(ChatColor.YELLOW + "Drain Vitality " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.gaanlahhaas.1")){
			shouts.add(ChatColor.YELLOW + "Drain Vitality " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Drain Vitality");
		}
//////////////////////////////////////SUGRAHDUN////////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.sugrahdun.3")){
			shouts.add(ChatColor.YELLOW + "Elemental Fury " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.sugrahdun.2")){
			shouts.add(ChatColor.YELLOW + "Elemental Fury " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.sugrahdun.1")){
			shouts.add(ChatColor.YELLOW + "Elemental Fury " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Elemental Fury");
		}
		
		// One chat message per line, in the order built above.
		for(String s : shouts){
			player.sendMessage(s);
		}
	}
	
	/**
	 * Sends a second set of fourteen shout lines in the same format as displayUnlocked. Levels are
	 * again checked from highest down, and the nodes are read with player.hasPermission directly.
	 */
	protected static void displayUnlockedPlus(Player player){
		List<String> shouts = new ArrayList<String>(14);
///////////////////////////////////////////YOLTOORSHUL//////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.yoltoorshul.3")){
			shouts.add(ChatColor.YELLOW + "Fire Breath " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.yoltoorshul.2")){
			shouts.add(ChatColor.YELLOW + "Fire Breath " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.yoltoorshul.1")){
			shouts.add(ChatColor.YELLOW + "Fire Breath " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Fire Breath");
		}
///////////////////////////////////////////FOKRAHDIIN///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.fokrahdiin.3")){
			shouts.add(ChatColor.YELLOW + "Frost Breath " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.fokrahdiin.2")){
			shouts.add(ChatColor.YELLOW + "Frost Breath " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.fokrahdiin.1")){
			shouts.add(ChatColor.YELLOW + "Frost Breath " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Frost Breath");
		}
///////////////////////////////////////////IIZSLENNUS///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.iizslennus.3")){
			shouts.add(ChatColor.YELLOW + "Ice Form " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.iizslennus.2")){
			shouts.add(ChatColor.YELLOW + "Ice Form " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.iizslennus.1")){
			shouts.add(ChatColor.YELLOW + "Ice Form " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Ice Form");
		}
///////////////////////////////////////////KAANDREVOM///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.kaandremov.3")){
			shouts.add(ChatColor.YELLOW + "Kyne's Peace " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.kaandremov.2")){
			shouts.add(ChatColor.YELLOW + "Kyne's Peace " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.kaandremov.1")){
			shouts.add(ChatColor.YELLOW + "Kyne's Peace " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Kyne's Peace");
		}
///////////////////////////////////////////KRIILUNAUS///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.kriilunaus.3")){
			shouts.add(ChatColor.YELLOW + "Marked for Death " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.kriilunaus.2")){
			shouts.add(ChatColor.YELLOW + "Marked for Death " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.kriilunaus.1")){
			shouts.add(ChatColor.YELLOW + "Marked for Death " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Marked for Death");
		}
///////////////////////////////////////////DYOLSTRUNBAH/////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.dyolstrunbah.3")){
			shouts.add(ChatColor.YELLOW + "Meteor Swarm " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.dyolstrunbah.2")){
			shouts.add(ChatColor.YELLOW + "Meteor Swarm " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.dyolstrunbah.1")){
			shouts.add(ChatColor.YELLOW + "Meteor Swarm " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Meteor Swarm");
		}
///////////////////////////////////////////BEXNEY///////////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.bexney.2")){
			// This shout has only two levels here. No .3 node is checked, so the highest line it
			// can show is Level 2.
			shouts.add(ChatColor.YELLOW + "Open " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.bexney.1")){
			shouts.add(ChatColor.YELLOW + "Open " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Open");
		}
///////////////////////////////////////////NAHLDAALVUS//////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.nahldaalvus.3")){
			shouts.add(ChatColor.YELLOW + "Return Spawn " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.nahldaalvus.2")){
			shouts.add(ChatColor.YELLOW + "Return Spawn " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.nahldaalvus.1")){
			shouts.add(ChatColor.YELLOW + "Return Spawn " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Return Spawn");
		}
///////////////////////////////////////////TIIDKLOUI/////////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.tiidkloui.3")){
			shouts.add(ChatColor.YELLOW + "Slow Time " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.tiidkloui.2")){
			shouts.add(ChatColor.YELLOW + "Slow Time " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.tiidkloui.1")){
			shouts.add(ChatColor.YELLOW + "Slow Time " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Slow Time");
		}
///////////////////////////////////////////RIIVAAZZOL///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.riivaazzol.3")){
			shouts.add(ChatColor.YELLOW + "Soul Tear " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.riivaazzol.2")){
			shouts.add(ChatColor.YELLOW + "Soul Tear " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.riivaazzol.1")){
			shouts.add(ChatColor.YELLOW + "Soul Tear " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Soul Tear");
		}
///////////////////////////////////////////STRUNBAHQO///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.strunbahqo.3")){
			shouts.add(ChatColor.YELLOW + "Storm Call " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.strunbahqo.2")){
			shouts.add(ChatColor.YELLOW + "Storm Call " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.strunbahqo.1")){
			shouts.add(ChatColor.YELLOW + "Storm Call " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Storm Call");
		}
///////////////////////////////////////////ZULMEYGUT///////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.zulmeygut.3")){
			shouts.add(ChatColor.YELLOW + "Throw Voice " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.zulmeygut.2")){
			shouts.add(ChatColor.YELLOW + "Throw Voice " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.zulmeygut.1")){
			shouts.add(ChatColor.YELLOW + "Throw Voice " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Throw Voice");
		}
///////////////////////////////////////////FUSRODAH////////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.fusrodah.3")){
			shouts.add(ChatColor.YELLOW + "Unrelenting Force " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.fusrodah.2")){
			shouts.add(ChatColor.YELLOW + "Unrelenting Force " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.fusrodah.1")){
			shouts.add(ChatColor.YELLOW + "Unrelenting Force " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Unrelenting Force");
		}
///////////////////////////////////////////WUDNAHKEST////////////////////////////////////////////////
		if(player.hasPermission("dragonshouts.shout.wuldnahkest.3")){
			shouts.add(ChatColor.YELLOW + "Whirlwind Sprint " + ChatColor.GREEN + "(Level 3)");
		} else if(player.hasPermission("dragonshouts.shout.wuldnahkest.2")){
			shouts.add(ChatColor.YELLOW + "Whirlwind Sprint " + ChatColor.GREEN + "(Level 2)");
		} else if(player.hasPermission("dragonshouts.shout.wuldnahkest.1")){
			shouts.add(ChatColor.YELLOW + "Whirlwind Sprint " + ChatColor.GREEN + "(Level 1)");
		} else{
			shouts.add(ChatColor.GRAY + "Whirlwind Sprint");
		}
		
		// Sent one message per line in the order built, with no header or footer added.
		for(String s : shouts){
			player.sendMessage(s);
		}
	}

}
