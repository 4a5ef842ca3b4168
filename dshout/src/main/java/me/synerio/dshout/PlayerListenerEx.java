/*
 * Turns player actions into shout calls. Right-clicking with a ghast tear casts the full-strength
 * form of the player's selected shout through ShoutsInteract. Typing a shout's words in chat casts
 * its one-, two- or three-word form through ShoutsChat. Both paths gate each shout on
 * Util.hasPermission, using one node per shout and a level, and a level-3 shout gets the same
 * numeric arguments on either path. Chat events that arrive off the main thread are re-dispatched
 * to it before any matching. A ShoutEvent handler echoes the event's text to its player.
 */
package me.synerio.dshout;

import me.synerio.dshout.event.ShoutEvent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListenerEx implements Listener
{
	/**
	 * Static, so it is shared by every instance and each construction overwrites it. It stays null
	 * until a listener is constructed, and onPlayerChat dereferences it on every call.
	 */
	public static DragonShout plugin;
	public PlayerListenerEx(DragonShout instance)
	{
		plugin = instance;
	}
	@EventHandler
	public void onShout (ShoutEvent event)
	{
		// Only the player carried by the event receives the text; nobody else sees it.
		event.getPlayer().sendMessage(event.getShout());
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		// Left clicks and physical actions fall through with no effect, so only a right click on
		// air or on a block can cast.
		if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)
		{
			ItemStack item = event.getPlayer().getItemInHand();
			// Any other held item makes the click do nothing here.
			if (item.getType()==Material.GHAST_TEAR)
			{
				// The player's entry in DragonShout.active picks which shout the tear casts. If it
				// matches none of the keys below, nothing happens and no message is sent.
				if(DragonShout.active.get(event.getPlayer()) == "fus")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.fusrodah", 3))
					{
						// These arguments are identical to the chat path's level-3 "fus ro dah"
						// call. The tear therefore always casts full strength, and weaker levels
						// come only from chat.
						ShoutsInteract.fusRoDah(event,3,40,"FUS RO DAH!");
					}
					else
					{
						// Unlike the chat path, the item path tells the player when the permission
						// check fails.
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "strun")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.strunbahqo", 3))
					{
						// The arguments 180, 15, 600 match chat "strun bah qo", the top of the
						// strun scale.
						ShoutsInteract.StrunBahQo(event, 180, 15, 600, "STRUN BAH QO!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "lok")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.lokvahkoor", 3))
					{
						// This shout takes only the event, with no tuning numbers, as on the chat
						// path.
						ShoutsInteract.LokVahKoor(event);
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "wuld")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.wuldnahkest", 3))
					{
						ShoutsInteract.WuldNahKest(event,20,5,35,"WULD NAH KEST!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "tiid")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.tiidkloui",3))
					{
						// The arguments 16, 60 are the level-3 values from chat "tiid klo ui".
						ShoutsInteract.TiidKloUi(event,16,60,"TIID TO UI!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "zul")
				{
					if (Util.hasPermission(event.getPlayer(), "dragonshouts.shout.zulmeygut",3))
					{
						// As with lok, only the event is passed, so there is no strength to
						// choose.
						ShoutsInteract.ZulMeyGut(event);
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "liz")
				{ 
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.lizslennus",3))
					{
						ShoutsInteract.IizSlenNus(event,25,120,"LIZ SLEN NUS!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "yol")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.yoltoorshul",3))
					{
						ShoutsInteract.YolToorShul(event,6,20,100,"YOL TOOR SHUL!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "od")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.odahviing",3))
					{
						ShoutsInteract.OdAhViing(event,120,300,"OD AH VIING!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "feim")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.feimziigron",3))
					{
						ShoutsInteract.FeimZiiGron(event,18,40,"FEIM ZII GRON!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "zun")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.zunhaalviik",3))
					{
						ShoutsInteract.ZunHaalViik(event,8,7,40,"ZUN HAAL VIIK!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "krii")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.kriilunaus", 3))
					{
						ShoutsInteract.KriiLunAus(event,2,15,10,40,"KRII LUN AUS!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "raan")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.raanmirtah",3))
					{
						ShoutsInteract.RaanMirTah(event,20,3,60,70, "RAAN MIR TAH!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "hun")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.hunkaalzoor",3))
					{
						// CREEPER is the type the chat path uses at level 3. The lower chat levels
						// pass SPIDER and ZOMBIE instead.
						ShoutsInteract.HunKaalZoor(event,2,EntityType.CREEPER,180,"HUN KAAL ZOOR!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "kaan")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.kaandremov",3))
					{
						ShoutsInteract.KaanDremOv(event,20,3,20,60,"KAAN DREM OV!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "faas")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.faasrumaar",3))
					{
						ShoutsInteract.FaasRuMaar(event,3,20,20,50,"FAAS RU MAAR!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				else if(DragonShout.active.get(event.getPlayer()) == "joor")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.joorzahfrul",3))
					{
						ShoutsInteract.JoorZahFrul(event,140,22,15,"JOOR ZAH FRUL!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
				// This is a plain if, not part of the else-if chain. It is checked after the chain
				// whether or not a branch above ran.
				if(DragonShout.active.get(event.getPlayer())=="laas")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.laasyahnir",3))
					{
						// Same arguments as chat "laas yah nir".
						ShoutsInteract.LaasYahNir(event,20,3,30,50,"LAAS YAH NIR!");
					}
					else
					{
						event.getPlayer().sendMessage(ChatColor.RED+"You don't have permission to use that shout");
					}
				}
			}
		}
	}
	/**
	 * Compares the whole chat message, ignoring case, against every shout phrase. On a match with
	 * permission it hands the event to ShoutsChat with that level's numbers.
	 */
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event)
	{
		// Shouts change the world: a line from the chat thread is handled on the main thread, and
		// the chat thread waits for it, so a shout's line is cancelled before it could be sent.
		if (!plugin.getServer().isPrimaryThread()) {
			// Re-invokes this same handler with the same event. On the main thread isPrimaryThread
			// is true, so that second call goes on to the matching below.
			Util.onMainThread(() -> onPlayerChat(event));
			// Stops the async thread here. Without this return the matching would also run off the
			// main thread and could fire the shout a second time.
			return;
		}
		// The message is used as typed, with no trimming. "fus " or "fus!" therefore matches
		// nothing and stays ordinary chat.
		String shout = event.getMessage();
		Player player = event.getPlayer();
		
		// Each if is independent, but every phrase is distinct even ignoring case. So at most one
		// shout call runs per message.
		if(shout.equalsIgnoreCase("fus"))
		{
			// The level passed to hasPermission follows word count: 1 for one word, 2 for two, 3
			// for three. A failed check is silent on this path.
			if(Util.hasPermission(player, "dragonshouts.shout.fusrodah", 1))
			{
				// Fus scales through level and second argument: (1, 15), then (2, 20), then (3,
				// 40) for the full phrase.
				ShoutsChat.fusRoDah(event,1,15,"FUS!");
			}
		}
		if(shout.equalsIgnoreCase("fus ro"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.fusrodah", 2))
			{
				ShoutsChat.fusRoDah(event,2,20,"FUS RO!");
			}
		}
		// Two spellings of the third word are accepted and both cast level 3.
		if (shout.equalsIgnoreCase("fus ro da") || shout.equalsIgnoreCase("fus ro dah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.fusrodah",3))
			{
				ShoutsChat.fusRoDah(event,3,40,"FUS RO DAH!");
			}
		}
		if(shout.equalsIgnoreCase("strun"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.strunbahqo",1))
			{
				// Strun's numbers grow by level: 60/5/300, then 120/10/480, then 180/15/600.
				ShoutsChat.StrunBahQo(event,60,5,300,"STRUN!" );
			}
		}
		if(shout.equalsIgnoreCase("strun bah"))
		{
			if(Util.hasPermission(player,"dragonshouts.shout.strunbahqo",2))
			{
				ShoutsChat.StrunBahQo(event, 120, 10, 480, "STRUN BAH!");
			}
		}
		if(shout.equalsIgnoreCase("strun bah qo"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.strunbahqo", 3))
			{
				ShoutsChat.StrunBahQo(event,180,15,600,"STRUN BAH QO!");
			}
		}
		// Any of the three phrases casts the same call and needs only the level-1 node, so phrase
		// length makes no difference.
		if(shout.equalsIgnoreCase("lok")||shout.equalsIgnoreCase("lok vah")||shout.equalsIgnoreCase("lok vah koor"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.lokvahkoor", 1))
			{
				ShoutsChat.LokVahKoor(event);
			}
		}
		if(shout.equalsIgnoreCase("wuld"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.wuldnahkest",1))
			{
				// The second argument is 0 at levels 1 and 2 and 5 only at level 3. The others go
				// 10/20, 20/25, 20/35.
				ShoutsChat.WuldNahKest(event,10,0,20, "WULD!");
			}
		}
		if(shout.equalsIgnoreCase("wuld nah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.wuldnahkest", 2))
			{
				ShoutsChat.WuldNahKest(event,20,0,25,"WULD NAH!");
			}
		}
		if(shout.equalsIgnoreCase("wuld nah kest"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.wuldnahkest",3))
			{
				ShoutsChat.WuldNahKest(event,20, 5, 35, "WULD NAH KEST!");
			}
		}
		if(shout.equalsIgnoreCase("tiid"))
		{
			// The item path checks the same node, tiidkloui.
			if(Util.hasPermission(player, "dragonshouts.shout.tiidkloui", 1))
			{
				ShoutsChat.TiidKloUi(event,8,30,"TIID!");
			}
		}
		if(shout.equalsIgnoreCase("tiid klo"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.tiidkloui",2))
			{
				ShoutsChat.TiidKloUi(event,12,45,"TIID TO!");
			}
		}
		if(shout.equalsIgnoreCase("tiid klo ui"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.tiidkloui",3))
			{
				ShoutsChat.TiidKloUi(event,16,60,"TIID TO UI!");
			}
		}
		// Like lok, all three phrases need only level 1 and make the same call.
		if(shout.equalsIgnoreCase("zul")||shout.equalsIgnoreCase("zul mey")||shout.equalsIgnoreCase("zul mey gut"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.zulmeygut", 1))
			{
				ShoutsChat.ZulMeyGut(event);
			}
		}
		if(shout.equalsIgnoreCase("liz"))
		{ 
			if(Util.hasPermission(player, "dragonshouts.shout.lizslennus",1))
			{
				// Liz scales 10/60, 18/90, 25/120 across the three levels.
				ShoutsChat.IizSlenNus(event,10,60,"LIZ!");
			}
		}
		if(shout.equalsIgnoreCase("liz slen"))
		{ 
			if(Util.hasPermission(player, "dragonshouts.shout.lizslennus",2))
			{
				ShoutsChat.IizSlenNus(event,18,90,"LIZ SLEN!");
			}
		}
		if(shout.equalsIgnoreCase("liz slen nus"))
		{ 
			if (Util.hasPermission(player, "dragonshouts.shout.lizslennus",3))
			{
				ShoutsChat.IizSlenNus(event,25,120,"LIZ SLEN NUS!");
			}
		}
		if(shout.equalsIgnoreCase("yol"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.yoltoorshul",1))
			{
				// Yol's arguments go 2/10/30, 4/15/50, 6/20/100.
				ShoutsChat.YolToorShul(event,2,10,30,"YOL!");
			}
		}
		if(shout.equalsIgnoreCase("yol toor"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.yoltoorshul",2))
			{
				ShoutsChat.YolToorShul(event,4,15,50,"YOL TOOR!");
			}
		}
		if(shout.equalsIgnoreCase("yol toor shol"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.yoltoorshul",3))
			{
				ShoutsChat.YolToorShul(event,6,20,100,"YOL TOOR SHOL!");
			}
		}
		if(shout.equalsIgnoreCase("od"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.odahviing",1))
			{
				// Levels 1 and 2 of od pass 0 and 5 and say "no effect". Only the full phrase
				// passes 120 and 300.
				ShoutsChat.OdAhViing(event,0,5,"OD! (no effect)");
			}
		}
		if(shout.equalsIgnoreCase("od ah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.odahviing",2))
			{
				ShoutsChat.OdAhViing(event,0,5,"OD AH! (no effect!)");
			}
		}
		if(shout.equalsIgnoreCase("od ah viing"))
		{
			if (Util.hasPermission(player, "dragonshouts.shout.odahviing",3))
			{
				ShoutsChat.OdAhViing(event,120,300,"OD AH VIING!");
			}
		}
		if(shout.equalsIgnoreCase("feim"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.feimziigron",1))
			{
				// Feim scales 8/20, 13/30, 18/40.
				ShoutsChat.FeimZiiGron(event,8,20,"FEIM!");
			}
		}
		if(shout.equalsIgnoreCase("feim zii"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.feimziigron",2))
			{
				ShoutsChat.FeimZiiGron(event,13,30,"FEIM ZII!");
			}
		}
		if(shout.equalsIgnoreCase("feim zii gron"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.feimziigron",3))
			{
				ShoutsChat.FeimZiiGron(event,18,40,"FEIM ZII GRON!");
			}
		}
		if(shout.equalsIgnoreCase("zun"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.zunhaalviik",1))
			{
				// Zun scales 3/5/30, 5/6/35, 8/7/40.
				ShoutsChat.ZunHaalViik(event,3,5,30,"ZUN!");
			}
		}
		if(shout.equalsIgnoreCase("zun haal"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.zunhaalviik",2))
			{
				ShoutsChat.ZunHaalViik(event,5,6,35,"ZUN HAAL!");
			}
		}
		if(shout.equalsIgnoreCase("zun haal viik"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.zunhaalviik",3))
			{
				ShoutsChat.ZunHaalViik(event,8,7,40,"ZUN HAAL VIIK!");
			}
		}
		if(shout.equalsIgnoreCase("krii"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.kriilunaus",1))
			{
				// Krii's first argument is 1 for the first two levels and 2 at level 3. The rest
				// go 5/6/20, 10/8/30, 15/10/40.
				ShoutsChat.KriiLunAus(event,1,5,6,20,"KRII!");
			}
		}
		if(shout.equalsIgnoreCase("krii lun"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.kriilunaus",2))
			{
				ShoutsChat.KriiLunAus(event,1,10,8,30,"KRII LUN!");
			}
		}
		if(shout.equalsIgnoreCase("krii lun aus"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.kriilunaus",3))
			{
				ShoutsChat.KriiLunAus(event,2,15,10,40,"KRII LUN AUS!");
			}
		}
		if(shout.equalsIgnoreCase("raan"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.raanmirtah",1))
			{
				// Raan's four numbers all rise with level: 10/1/30/50 up to 20/3/60/70.
				ShoutsChat.RaanMirTah(event,10,1,30,50,"RAAN!");
			}
		}
		if(shout.equalsIgnoreCase("raan mir"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.raanmirtah",2))
			{
				ShoutsChat.RaanMirTah(event,15,2,50,60,"RAAN MIR!");
			}
		}
		if(shout.equalsIgnoreCase("raan mir tah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.raanmirtah",3))
			{
				ShoutsChat.RaanMirTah(event,20,3,60,70, "RAAN MIR TAH!");
			}
		}
		if(shout.equalsIgnoreCase("hun"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.hunkaalzoor",1))
			{
				// Hun keeps 2 and 180 fixed and changes only the entity type by level: SPIDER,
				// then ZOMBIE, then CREEPER.
				ShoutsChat.HunKaalZoor(event,2,EntityType.SPIDER,180,"HUN!");
			}
		}
		if(shout.equalsIgnoreCase("hun kaal"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.hunkaalzoor",2))
			{
				ShoutsChat.HunKaalZoor(event,2,EntityType.ZOMBIE,180,"HUN KAAL!");
			}
		}
		if(shout.equalsIgnoreCase("hun kaal zoor"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.hunkaalzoor",3))
			{
				ShoutsChat.HunKaalZoor(event,2,EntityType.CREEPER,180,"HUN KAAL ZOOR!");
			}
		}
		if(shout.equalsIgnoreCase("kaan"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.kaandremov",1))
			{
				// Kaan mirrors raan's pattern: 10/1/10/40, 15/2/15/50, 20/3/20/60.
				ShoutsChat.KaanDremOv(event,10,1,10,40,"KAAN!");
			}
		}
		if(shout.equalsIgnoreCase("kaan drem"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.kaandremov",2))
			{
				ShoutsChat.KaanDremOv(event,15,2,15,50,"KAAN DREM!");
			}
		}
		if(shout.equalsIgnoreCase("kaan drem ov"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.kaandremov",3))
			{
				ShoutsChat.KaanDremOv(event,20,3,20,60,"KAAN DREM OV!");
			}
		}
		if(shout.equalsIgnoreCase("faas"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.faasrumaar",1))
			{
				// Faas scales 1/10/10/40, 2/15/15/45, 3/20/20/50.
				ShoutsChat.FaasRuMaar(event,1,10,10,40,"FAAS!");
			}
		}
		if(shout.equalsIgnoreCase("faas ru"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.faasrumaar",2))
			{
				ShoutsChat.FaasRuMaar(event,2,15,15,45,"FAAS RU!");
			}
		}
		if(shout.equalsIgnoreCase("faas ru maar"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.faasrumaar",3))
			{
				ShoutsChat.FaasRuMaar(event,3,20,20,50,"FAAS RU MAAR!");
			}
		}
		if(shout.equalsIgnoreCase("joor"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.joorzahfrul",1))
			{
				// Joor keeps the first argument at 140 for every level. The other two go 15/10,
				// 18/12, 22/15.
				ShoutsChat.JoorZahFrul(event,140,15,10,"JOOR!");
			}
		}
		if(shout.equalsIgnoreCase("joor zah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.joorzahfrul",2))
			{
				ShoutsChat.JoorZahFrul(event,140,18,12,"JOOR ZAH!");
			}
		}
		if(shout.equalsIgnoreCase("joor zah frul"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.joorzahfrul",3))
			{
				ShoutsChat.JoorZahFrul(event,140,22,15,"JOOR ZAH FRUL!");
			}
		}
		if(shout.equalsIgnoreCase("laas"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.laasyahnir",1))
			{
				// Laas keeps its second argument at 3 for every level. The others go 10/10/30,
				// 15/20/40, 20/30/50.
				ShoutsChat.LaasYahNir(event,10,3,10,30,"LAAS!");
			}
		}
		if(shout.equalsIgnoreCase("laas yah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.laasyahnir",2))
			{
				ShoutsChat.LaasYahNir(event,15,3,20,40,"LAAS YAH!");
			}
		}
		if(shout.equalsIgnoreCase("laas yah nir"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.laasyahnir",3))
			{
				ShoutsChat.LaasYahNir(event,20,3,30,50,"LAAS YAH NIR!");
			}
		}
	}
}
