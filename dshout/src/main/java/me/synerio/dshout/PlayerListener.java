/*
 * Turns a ShoutEvent, a right click and a chat line into shout announcements and casts. onShout
 * sends the shout's text to its caster and to players found by Util.getNearbyLiving.
 * onPlayerInteract reads the player's selected shout key from DragonShout.active and calls a
 * ShoutsInteract method with fixed values. onPlayerChat matches the whole chat line against shout
 * phrases and calls a ShoutsChat method with that tier's values. Every cast first passes
 * Util.hasPermission with one node per shout and a required level. onPlayerChat reads the server
 * through the static plugin field, so a listener must have been built before a chat event comes
 * in.
 */
package me.synerio.dshout;

import me.synerio.dshout.event.ShoutEvent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Routes three triggers to the shout code. A posted ShoutEvent is announced. A right click with a
 * ghast tear casts the player's selected shout at full strength. A chat line equal to a shout
 * phrase casts that phrase's tier.
 */
public class PlayerListener implements Listener {
/**
 * This field is shared by every instance, and each constructor call replaces it with the plugin
 * passed in most recently.
 */
public static DragonShout plugin;
	/**
	 * onPlayerChat is the only method here that reads the field set below, and it uses it just to
	 * ask the server which thread is running.
	 */
	public PlayerListener(DragonShout instance) 
	{
		plugin = instance;
	}
	
	/**
	 * Only sends messages; no shout is cast or checked for permission here.
	 */
	@EventHandler
	public void onShout(ShoutEvent event){
		// This player gets the plain line and is also the player handed to Util.getNearbyLiving.
		Player player = event.getPlayer();
		// Underscores become spaces and a "!" is appended, so "FUS_RO_DAH" is shown in red as "FUS
		// RO DAH!".
		String shout = ChatColor.RED + event.getShout().replace("_", " ") + "!";
		player.sendMessage(shout);
		// The shouter always gets the bare line above. Nearby players get it with the shouter's
		// name in green in front, e.g. "<Name> FUS RO DAH!". Both numbers go unchanged to
		// Util.getNearbyLiving.
		for (LivingEntity l : Util.getNearbyLiving(player, 50, 3)) {
			// Util.getNearbyLiving yields living entities, so mobs in the result are skipped and
			// only players hear the shout.
			if(l instanceof Player) {
				Player p = (Player)l;
				// The name sits between a green and a white code so only the name is coloured; the
				// red code inside shout follows, giving "<" GREEN name WHITE "> " RED "FUS RO
				// DAH!".
				p.sendMessage("<" + ChatColor.GREEN + player.getName() + ChatColor.WHITE + "> " +shout);
			}
		}
	}
	
	/**
	 * Each item cast sends the same numbers and message as that shout's highest chat tier, but to
	 * ShoutsInteract instead of ShoutsChat. For example, key "strun" sends 180, 15, 600, just like
	 * the chat phrase "strun bah qo".
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){
		// Left clicks and physical actions fall through with no effect.
		if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction()==Action.RIGHT_CLICK_BLOCK ){
			ItemStack item = event.getPlayer().getItemInHand();
			// Only a ghast tear in hand starts a cast; any other item leaves the click alone.
			if(item.getType() == Material.GHAST_TEAR)
			{
				// If the player has no entry, the lookup gives null and none of the blocks below
				// match, so nothing is cast or sent.
				if (DragonShout.active.get(event.getPlayer()) == "fus")
				{
					// Item casts ask for permission level 3, the full-phrase level. A player who
					// holds only level 1 or 2 gets the refusal below instead.
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.fusrodah", 3)) 
					{
						// These are the values the chat phrase "fus ro dah" passes, so both ways
						// of casting the full shout get the same input.
						ShoutsInteract.fusRoDah(event, 3, 40, "FUS RO DAH!");
					}
					else 
					{
						// Unlike the chat path, the item path tells the player when the permission
						// check fails; every block below repeats this refusal.
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				// Each block looks the key up again instead of reusing one result, and tests it
				// against its own key.
				if (DragonShout.active.get(event.getPlayer()) == "strun")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.strunbahqo", 3)) 
					{
						ShoutsInteract.StrunBahQo(event, 180, 15, 600, "STRUN BAH QO!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "lok")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.lokvahkoor", 3)) 
					{
						// As on the chat path, lok gets only the event and no tier values, but
						// here the check asks for level 3 rather than 1.
						ShoutsInteract.LokVahKoor(event);
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "wuld")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.wuldnahkest", 3)) 
					{
						ShoutsInteract.WuldNahKest(event, 20, 5, 35, "WULD NAH KEST!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "tiid")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.tiidkloui", 3)) 
					{
						ShoutsInteract.TiidKloUi(event, 16, 60, "TIID KLO UI!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "zul")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.zulmeygut", 3)) 
					{
						// Like lok, zul gets no tier values here, and the check asks for level 3
						// where chat asks for level 1.
						ShoutsInteract.ZulMeyGut(event);
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				// The map key is "liz", while the permission node and the message spell the first
				// word "iiz".
				if (DragonShout.active.get(event.getPlayer()) == "liz")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.iizslennus", 3)) 
					{
						ShoutsInteract.IizSlenNus(event, 25, 120, "IIZ SLEN NUS!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "yol")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.yoltoorshul", 3)) 
					{
						ShoutsInteract.YolToorShul(event, 6, 20, 100, "YOL TOOR SHUL!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "od")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.odahviing", 3)) 
					{
						ShoutsInteract.OdAhViing(event, 120, 300, "OD AH VIING!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "feim")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.feimziigron", 3)) 
					{
						ShoutsInteract.FeimZiiGron(event, 18, 40, "FEIM ZII GRON!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "zun")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.zunhaalviik", 3)) 
					{
						ShoutsInteract.ZunHaalViik(event, 8, 7, 40, "ZUN HAAL VIIK!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "krii")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.kriilunaus", 3)) 
					{
						// Four numbers, the same as the chat phrase "krii lun aus"; the shorter
						// krii phrases pass smaller values.
						ShoutsInteract.KriiLunAus(event, 2, 15, 10, 40, "KRII LUN AUS!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "raan")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.raanmirtah", 3)) 
					{
						ShoutsInteract.RaanMirTah(event, 20, 3, 60, 70, "RAAN MIR TAH!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "hun")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.hunkaalzoor", 3)) 
					{
						// BLAZE is the type the chat path passes only for the three-word hun
						// phrase.
						ShoutsInteract.HunKaalZoor(event, 2, EntityType.BLAZE, 180, "HUN KAAL ZOOR!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "kaan")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.kaandremov", 3)) 
					{
						ShoutsInteract.KaanDremOv(event, 20, 3, 20, 60, "KAAN DREM OV!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "faas")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.faasrumaar", 3)) 
					{
						ShoutsInteract.FaasRuMaar(event, 3, 20, 20, 50, "FAAS RU MAAR!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "joor")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.joorzahfrul", 3)) 
					{
						// The first value, 140, is the same on every joor tier and on both paths;
						// only the other two grow.
						ShoutsInteract.JoorZahFrul(event, 140, 22, 15, "JOOR ZAH FRUL!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "laas")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.laasyahnir", 3)) 
					{
						ShoutsInteract.LaasYahNir(event, 20, 3, 30, 50, "LAAS YAH NIR!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "su")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.sugrahdun", 3)) 
					{
						ShoutsInteract.SuGrahDun(event, 2, 15, 50, "SU GRAH DUN!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				// Bex has only two chat tiers, so its item cast checks level 2 rather than 3.
				if (DragonShout.active.get(event.getPlayer()) == "bex")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.bexney", 2)) 
					{
						// This is the only item-cast message with no "!", matching the chat tier
						// "bex ney".
						ShoutsInteract.BexNey(event, 30, 15, "BEX NEY");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "fo")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.fokrahdiin", 3)) 
					{
						ShoutsInteract.FoKrahDiin(event, 15, 2, 7, 100, "FO KRAH DIIN!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "nahl")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.nahldaalvus", 3)) 
					{
						ShoutsInteract.NahlDaalVus(event, 3, 60, "NAHL DAAL VUS!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				// Key "dyol" with node dyolstrunbah calls ShoutsInteract.YolStrunBah with the third
				// chat tier's arguments.
				if (DragonShout.active.get(event.getPlayer()) == "dyol")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.dyolstrunbah", 3)) 
					{
						ShoutsInteract.YolStrunBah(event, 5, 50, 80, 300, "DYOL STRUN BAH!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "mul")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.mulqahdiiv", 3)) 
					{
						ShoutsInteract.MulQahDiiv(event, 2, 15, 50, "MUL QAH DIIV!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "gaan")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.gaanlahhaas", 3)) 
					{
						// Gaan's full values are 6, 15, 90, the third tier of a series where each
						// number is a multiple of the tier.
						ShoutsInteract.GaanLahHaas(event, 6, 15, 90, "GAAN LAH HAAS!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "rii")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.riivaazzol", 3)) 
					{
						ShoutsInteract.RiiVaazZol(event, 10, 10, 90, "RII VAAZ ZOL!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "ven")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.vengarnos", 3)) 
					{
						// 600 is the largest of ven's last values, which double with each chat
						// tier: 150, 300, 600.
						ShoutsInteract.VenGarNos(event, 15, 25, 600, "VEN GAR NOS!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
				if (DragonShout.active.get(event.getPlayer()) == "mid")
				{
					if(Util.hasPermission(event.getPlayer(), "dragonshouts.shout.midvurshaan", 3)) 
					{
						// The last key tested; a key that matches no block, or no entry at all,
						// leaves the click with no cast and no message.
						ShoutsInteract.MidVurShaan(event, 3, 40, "MID VUR SHAAN!");
					}
					else 
					{
						event.getPlayer().sendMessage(ChatColor.RED + "You don't have permission to use that shout");
					}
				}
			}
		}
	}
	/**
	 * Each phrase that matches and passes the permission check hands the chat event to a
	 * ShoutsChat method with that tier's values and message.
	 */
	@EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event)
    {
		// Shouts change the world: a line from the chat thread is handled on the main thread, and
		// the chat thread waits for it, so a shout's line is cancelled before it could be sent.
		if (!plugin.getServer().isPrimaryThread()) {
			// The lambda calls this method again with the same event; on the main thread the check
			// above lets it through to the matching.
			Util.onMainThread(() -> onPlayerChat(event));
			// Without this return the phrases would be matched here as well, off the main thread,
			// and a shout could be cast twice.
			return;
		}
		// The whole message must equal a phrase, ignoring case only. Extra spaces, punctuation or
		// other text mean no match: "Fus Ro Dah" casts, but "fus ro dah!" does not.
		String shout = event.getMessage();
		// The player is used only for permission checks; each ShoutsChat call receives the whole
		// event.
		Player player = event.getPlayer();
		// Each tier checks its own level under one node: one word needs level 1, two words level
		// 2, three words level 3. A missing permission does nothing here and sends no message,
		// unlike the item path.
		if (shout.equalsIgnoreCase("fus"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.fusrodah", 1)) 
			{
				// For fus the first value is the tier itself (1, 2, 3) and the second steps 15,
				// 20, 40.
				ShoutsChat.fusRoDah(event, 1, 15, "FUS!");
			}
		}
		// No else links these blocks, so every test runs, but no phrase appears in two blocks, so
		// one message casts at most one shout.
		if (shout.equalsIgnoreCase("fus ro"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.fusrodah", 2)) 
			{
				ShoutsChat.fusRoDah(event, 2, 20, "FUS RO!");
				}
		}
		// Both spellings cast the same level 3 shout with the same arguments.
		if (shout.equalsIgnoreCase("fus ro da") || shout.equalsIgnoreCase("fus ro dah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.fusrodah", 3)) 
			{
				ShoutsChat.fusRoDah(event, 3, 40, "FUS RO DAH!");
			}
		}
		if (shout.equalsIgnoreCase("strun"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.strunbahqo", 1)) 
			{
				// Tiers scale each argument. For strun the three numbers step 60/120/180, 5/10/15
				// and 300/480/600.
				ShoutsChat.StrunBahQo(event, 60, 5, 300, "STRUN!");
			}
		}
		if (shout.equalsIgnoreCase("strun bah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.strunbahqo", 2)) 
			{
				ShoutsChat.StrunBahQo(event, 120, 10, 480, "STRUN BAH!");
				}
		}
		if (shout.equalsIgnoreCase("strun bah qo"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.strunbahqo", 3)) 
			{
				ShoutsChat.StrunBahQo(event, 180, 15, 600, "STRUN BAH QO!");
			}
		}
		// All three phrases cast the same shout and need only level 1, because LokVahKoor takes no
		// tier arguments.
		if ((shout.equalsIgnoreCase("lok") || shout.equalsIgnoreCase("lok vah") || shout.equalsIgnoreCase("lok vah koor")))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.lokvahkoor", 1)) 
			{
				ShoutsChat.LokVahKoor(event);
			}
		}
		if (shout.equalsIgnoreCase("wuld"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.wuldnahkest", 1)) 
			{
				// The second argument stays 0 for the first two tiers and becomes 5 only with the
				// full phrase.
				ShoutsChat.WuldNahKest(event, 10, 0, 20, "WULD!");
			}
		}
		if (shout.equalsIgnoreCase("wuld nah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.wuldnahkest", 2)) 
			{
				ShoutsChat.WuldNahKest(event, 20, 0, 25, "WULD NAH!");
				}
		}
		if (shout.equalsIgnoreCase("wuld nah kest"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.wuldnahkest", 3)) 
			{
				// Only this wuld tier matches the item cast, which also sends 20, 5, 35.
				ShoutsChat.WuldNahKest(event, 20, 5, 35, "WULD NAH KEST!");
			}
		}
		if (shout.equalsIgnoreCase("tiid"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.tiidkloui", 1)) 
			{
				// Tiid adds 4 to the first value and 15 to the second per tier: 8/12/16 and
				// 30/45/60.
				ShoutsChat.TiidKloUi(event, 8, 30, "TIID!");
			}
		}
		if (shout.equalsIgnoreCase("tiid klo"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.tiidkloui", 2)) 
			{
				ShoutsChat.TiidKloUi(event, 12, 45, "TIID KLO!");
				}
		}
		if (shout.equalsIgnoreCase("tiid klo ui"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.tiidkloui", 3)) 
			{
				ShoutsChat.TiidKloUi(event, 16, 60, "TIID KLO UI!");
			}
		}
		// As with lok, any of the three phrases with level 1 permission casts ZulMeyGut without
		// tier arguments.
		if (shout.equalsIgnoreCase("zul") ||shout.equalsIgnoreCase("zul mey")|| shout.equalsIgnoreCase("zul mey gut"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.zulmeygut", 1)) 
			{
				ShoutsChat.ZulMeyGut(event);
			}
		}
		if (shout.equalsIgnoreCase("iiz"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.iizslennus", 1)) 
			{
				// Iiz steps 10/18/25 and 60/90/120; the last pair is what the item cast sends.
				ShoutsChat.IizSlenNus(event, 10, 60, "IIZ!");
			}
		}
		if (shout.equalsIgnoreCase("iiz slen"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.iizslennus", 2)) 
			{
				ShoutsChat.IizSlenNus(event, 18, 90, "IIZ SLEN!");
				}
		}
		if (shout.equalsIgnoreCase("iiz slen nus"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.iizslennus", 3)) 
			{
				ShoutsChat.IizSlenNus(event, 25, 120, "IIZ SLEN NUS!");
			}
		}
		if (shout.equalsIgnoreCase("yol"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.yoltoorshul", 1)) 
			{
				// Yol steps 2/4/6, 10/15/20 and 30/50/100, so the full phrase doubles the middle
				// tier's last value.
				ShoutsChat.YolToorShul(event, 2, 10, 30, "YOL!");
			}
		}
		if (shout.equalsIgnoreCase("yol toor"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.yoltoorshul", 2)) 
			{
				ShoutsChat.YolToorShul(event, 4, 15, 50, "YOL TOOR!");
				}
		}
		if (shout.equalsIgnoreCase("yol toor shul"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.yoltoorshul", 3)) 
			{
				ShoutsChat.YolToorShul(event, 6, 20, 100, "YOL TOOR SHUL!");
			}
		}
		if (shout.equalsIgnoreCase("od"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.odahviing", 1)) 
			{
				// The first two tiers pass 0 as the first argument, and their messages say they
				// have no effect. Only the full phrase passes 120.
				ShoutsChat.OdAhViing(event, 0, 5, "OD! (no effect)");
			}
		}
		if (shout.equalsIgnoreCase("od ah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.odahviing", 2)) 
			{
				// Same numbers as the one-word od tier (0 and 5); only the required level and the
				// message change.
				ShoutsChat.OdAhViing(event, 0, 5, "OD AH! (no effect!)");
			}
		}
		if (shout.equalsIgnoreCase("od ah viing"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.odahviing", 3)) 
			{
				// The only od tier whose numbers match the item cast's 120 and 300.
				ShoutsChat.OdAhViing(event, 120, 300, "OD AH VIING!");
			}
		}
		if (shout.equalsIgnoreCase("feim"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.feimziigron", 1)) 
			{
				// Feim adds 5 and 10 per tier: 8/13/18 and 20/30/40.
				ShoutsChat.FeimZiiGron(event, 8, 20, "FEIM!");
			}
		}
		if (shout.equalsIgnoreCase("feim zii"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.feimziigron", 2)) 
			{
				ShoutsChat.FeimZiiGron(event, 13, 30, "FEIM ZII!");
				}
		}
		if (shout.equalsIgnoreCase("feim zii gron"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.feimziigron", 3)) 
			{
				ShoutsChat.FeimZiiGron(event, 18, 40, "FEIM ZII GRON!");
			}
		}
		if (shout.equalsIgnoreCase("zun"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.zunhaalviik", 1)) 
			{
				// Zun steps 3/5/8, 5/6/7 and 30/35/40.
				ShoutsChat.ZunHaalViik(event, 3, 5, 30, "ZUN!");
			}
		}
		if (shout.equalsIgnoreCase("zun haal"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.zunhaalviik", 2)) 
			{
				ShoutsChat.ZunHaalViik(event, 5, 6, 35, "ZUN HAAL!");
				}
		}
		if (shout.equalsIgnoreCase("zun haal viik"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.zunhaalviik", 3)) 
			{
				ShoutsChat.ZunHaalViik(event, 8, 7, 40, "ZUN HAAL VIIK!");
			}
		}
		if (shout.equalsIgnoreCase("krii"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.kriilunaus", 1)) 
			{
				// The first value stays 1 for two tiers and reaches 2 only with the full phrase;
				// the others step 5/10/15, 6/8/10 and 20/30/40.
				ShoutsChat.KriiLunAus(event, 1, 5, 6, 20, "KRII!");
			}
		}
		if (shout.equalsIgnoreCase("krii lun"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.kriilunaus", 2)) 
			{
				ShoutsChat.KriiLunAus(event, 1, 10, 8, 30, "KRII LUN!");
				}
		}
		if (shout.equalsIgnoreCase("krii lun aus"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.kriilunaus", 3)) 
			{
				ShoutsChat.KriiLunAus(event, 2, 15, 10, 40, "KRII LUN AUS!");
			}
		}
		if (shout.equalsIgnoreCase("raan"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.raanmirtah", 1)) 
			{
				// For raan the second value is the tier number; the others step 10/15/20, 30/50/60
				// and 50/60/70.
				ShoutsChat.RaanMirTah(event, 10, 1, 30, 50, "RAAN!");
			}
		}
		if (shout.equalsIgnoreCase("raan mir"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.raanmirtah", 2)) 
			{
				ShoutsChat.RaanMirTah(event, 15, 2, 50, 60, "RAAN MIR!");
				}
		}
		if (shout.equalsIgnoreCase("raan mir tah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.raanmirtah", 3)) 
			{
				ShoutsChat.RaanMirTah(event, 20, 3, 60, 70, "RAAN MIR TAH!");
			}
		}
		if (shout.equalsIgnoreCase("hun"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.hunkaalzoor", 1)) 
			{
				// The tier picks the entity type passed: SPIDER, then CAVE_SPIDER, then BLAZE. The
				// other two arguments stay 2 and 180.
				ShoutsChat.HunKaalZoor(event, 2, EntityType.SPIDER, 180, "HUN!");
			}
		}
		if (shout.equalsIgnoreCase("hun kaal"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.hunkaalzoor", 2)) 
			{
				ShoutsChat.HunKaalZoor(event, 2, EntityType.CAVE_SPIDER, 180, "HUN KAAL!");
				}
		}
		if (shout.equalsIgnoreCase("hun kaal zoor"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.hunkaalzoor", 3)) 
			{
				ShoutsChat.HunKaalZoor(event, 2, EntityType.BLAZE, 180, "HUN KAAL ZOOR!");
			}
		}
		if (shout.equalsIgnoreCase("kaan"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.kaandremov", 1)) 
			{
				// Kaan's second value is the tier number, its first and third both step 10/15/20,
				// and its last steps 40/50/60.
				ShoutsChat.KaanDremOv(event, 10, 1, 10, 40, "KAAN!");
			}
		}
		if (shout.equalsIgnoreCase("kaan drem"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.kaandremov", 2)) 
			{
				ShoutsChat.KaanDremOv(event, 15, 2, 15, 50, "KAAN DREM!");
				}
		}
		if (shout.equalsIgnoreCase("kaan drem ov"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.kaandremov", 3)) 
			{
				ShoutsChat.KaanDremOv(event, 20, 3, 20, 60, "KAAN DREM OV!");
			}
		}
		if (shout.equalsIgnoreCase("faas"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.faasrumaar", 1)) 
			{
				// Faas's first value is the tier number, the next two both step 10/15/20, and the
				// last steps 40/45/50.
				ShoutsChat.FaasRuMaar(event, 1, 10, 10, 40, "FAAS!");
			}
		}
		if (shout.equalsIgnoreCase("faas ru"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.faasrumaar", 2)) 
			{
				ShoutsChat.FaasRuMaar(event, 2, 15, 15, 45, "FAAS RU!");
				}
		}
		if (shout.equalsIgnoreCase("faas ru maar"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.faasrumaar", 3)) 
			{
				ShoutsChat.FaasRuMaar(event, 3, 20, 20, 50, "FAAS RU MAAR!");
			}
		}
		if (shout.equalsIgnoreCase("joor"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.joorzahfrul", 1)) 
			{
				// Joor keeps 140 first at every tier; the others step 15/18/22 and 10/12/15.
				ShoutsChat.JoorZahFrul(event, 140, 15, 10, "JOOR!");
			}
		}
		if (shout.equalsIgnoreCase("joor zah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.joorzahfrul", 2)) 
			{
				ShoutsChat.JoorZahFrul(event, 140, 18, 12, "JOOR ZAH!");
				}
		}
		if (shout.equalsIgnoreCase("joor zah frul"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.joorzahfrul", 3)) 
			{
				ShoutsChat.JoorZahFrul(event, 140, 22, 15, "JOOR ZAH FRUL!");
			}
		}
		if (shout.equalsIgnoreCase("laas"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.laasyahnir", 1)) 
			{
				// Laas keeps 3 as its second value at every tier; the others step 10/15/20,
				// 10/20/30 and 30/40/50.
				ShoutsChat.LaasYahNir(event, 10, 3, 10, 30, "LAAS!");
			}
		}
		if (shout.equalsIgnoreCase("laas yah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.laasyahnir", 2)) 
			{
				ShoutsChat.LaasYahNir(event, 15, 3, 20, 40, "LAAS YAH!");
				}
		}
		if (shout.equalsIgnoreCase("laas yah nir"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.laasyahnir", 3)) 
			{
				ShoutsChat.LaasYahNir(event, 20, 3, 30, 50, "LAAS YAH NIR!");
			}
		}
		if (shout.equalsIgnoreCase("bex"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.bexney", 1)) 
			{
				// Bex stops at two words. "bex ney" uses the same values as the item cast for key
				// "bex".
				ShoutsChat.BexNey(event, 15, 10, "BEX");
			}
		}
		if (shout.equalsIgnoreCase("bex ney"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.bexney", 2)) 
			{
				ShoutsChat.BexNey(event, 30, 15, "BEX NEY");
				}
		}
		
		if (shout.equalsIgnoreCase("su"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.sugrahdun", 1)) 
			{
				// The first argument is fractional here, stepping 1.33, 1.66, 2 across the tiers;
				// mul uses the same steps.
				ShoutsChat.SuGrahDun(event, 1.33, 15, 30, "SU!");
			}
		}
		if (shout.equalsIgnoreCase("su grah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.sugrahdun", 2)) 
			{
				ShoutsChat.SuGrahDun(event, 1.66, 15, 40, "SU GRAH!");
				}
		}
		
		if (shout.equalsIgnoreCase("su grah dun"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.sugrahdun", 3)) 
			{
				// The full su tier sends 2, 15, 50, the same as the item cast for key "su".
				ShoutsChat.SuGrahDun(event, 2, 15, 50, "SU GRAH DUN!");
			}
		}
		
		if (shout.equalsIgnoreCase("fo"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.fokrahdiin", 1)) 
			{
				// The first two fo tiers differ only in the last two values (10 to 12, 30 to 50);
				// the full phrase raises the first two to 15 and 2 but lowers the third to 7.
				ShoutsChat.FoKrahDiin(event, 10, 1, 10, 30, "FO!");
			}
		}
		if (shout.equalsIgnoreCase("fo krah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.fokrahdiin", 2)) 
			{
				ShoutsChat.FoKrahDiin(event, 10, 1, 12, 50, "FO KRAH!");
				}
		}
		if (shout.equalsIgnoreCase("fo krah diin"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.fokrahdiin", 3)) 
			{
				ShoutsChat.FoKrahDiin(event, 15, 2, 7, 100, "FO KRAH DIIN!");
			}
		}
		if (shout.equalsIgnoreCase("nahl"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.nahldaalvus", 1)) 
			{
				// Nahl's first value is the tier number and its second steps 30/40/60.
				ShoutsChat.NahlDaalVus(event, 1, 30, "NAHL!");
			}
		}
		if (shout.equalsIgnoreCase("nahl daal"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.nahldaalvus", 2)) 
			{
				ShoutsChat.NahlDaalVus(event, 2, 40, "NAHL DAAL!");
				}
		}
		if (shout.equalsIgnoreCase("nahl daal vus"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.nahldaalvus", 3)) 
			{
				ShoutsChat.NahlDaalVus(event, 3, 60, "NAHL DAAL VUS!");
			}
		}
		if (shout.equalsIgnoreCase("dyol"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.dyolstrunbah", 1)) 
			{
				// Unlike most shouts, the first argument falls as the tier rises (15, 10, 5),
				// while the others grow.
				ShoutsChat.YolStrunBah(event, 15, 30, 30, 200, "DYOL!");
			}
		}
		if (shout.equalsIgnoreCase("dyol strun"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.dyolstrunbah", 2)) 
			{
				ShoutsChat.YolStrunBah(event, 10, 40, 50, 250, "DYOL STRUN!");
				}
		}
		if (shout.equalsIgnoreCase("dyol strun bah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.dyolstrunbah", 3)) 
			{
				ShoutsChat.YolStrunBah(event, 5, 50, 80, 300, "DYOL STRUN BAH!");
			}
		}
		if (shout.equalsIgnoreCase("mul"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.mulqahdiiv", 1)) 
			{
				// Mul sends su's exact values, 1.33, 15, 30, here; only the method called and the
				// message differ.
				ShoutsChat.MulQahDiiv(event, 1.33, 15, 30, "MUL!");
			}
		}
		if (shout.equalsIgnoreCase("mul qah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.mulqahdiiv", 2)) 
			{
				ShoutsChat.MulQahDiiv(event, 1.66, 15, 40, "MUL QAH!");
				}
		}
		if (shout.equalsIgnoreCase("mul qah diiv"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.mulqahdiiv", 3)) 
			{
				ShoutsChat.MulQahDiiv(event, 2, 15, 50, "MUL QAH DIIV!");
			}
		}
		
		if (shout.equalsIgnoreCase("gaan"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.gaanlahhaas", 1)) 
			{
				// Every gaan value is a multiple of the tier: 2, 5 and 30 times 1, 2, 3.
				ShoutsChat.GaanLahHaas(event, 2, 5, 30, "GAAN!");
			}
		}
		if (shout.equalsIgnoreCase("gaan lah"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.gaanlahhaas", 2)) 
			{
				ShoutsChat.GaanLahHaas(event, 4, 10, 60, "GAAN LAH!");
				}
		}
		if (shout.equalsIgnoreCase("gaan lah haas"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.gaanlahhaas", 3)) 
			{
				ShoutsChat.GaanLahHaas(event, 6, 15, 90, "GAAN LAH HAAS!");
			}
		}
		if (shout.equalsIgnoreCase("rii"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.riivaazzol", 1)) 
			{
				// Rii steps 6/8/10, 3/6/10 and 30/60/90.
				ShoutsChat.RiiVaazZol(event, 6, 3, 30, "RII!");
			}
		}
		if (shout.equalsIgnoreCase("rii vaaz"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.riivaazzol", 2)) 
			{
				ShoutsChat.RiiVaazZol(event, 8, 6, 60, "RII VAAZ!");
				}
		}
		if (shout.equalsIgnoreCase("rii vaaz zol"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.riivaazzol", 3)) 
			{
				ShoutsChat.RiiVaazZol(event, 10, 10, 90, "RII VAAZ ZOL!");
			}
		}
		if (shout.equalsIgnoreCase("ven"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.vengarnos", 1)) 
			{
				// Ven steps 5/10/15 and 15/20/25, and its last value doubles each tier: 150, 300,
				// 600.
				ShoutsChat.VenGarNos(event, 5, 15, 150, "VEN!");
			}
		}
		if (shout.equalsIgnoreCase("ven gar"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.vengarnos", 2)) 
			{
				ShoutsChat.VenGarNos(event, 10, 20, 300, "VEN GAR!");
				}
		}
		if (shout.equalsIgnoreCase("ven gar nos"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.vengarnos", 3)) 
			{
				ShoutsChat.VenGarNos(event, 15, 25, 600, "VEN GAR NOS!");
			}
		}
		if (shout.equalsIgnoreCase("mid"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.midvurshaan", 1)) 
			{
				// Mid's first value is the tier number and its second steps 20/30/40.
				ShoutsChat.MidVurShaan(event, 1, 20, "MID!");
			}
		}
		if (shout.equalsIgnoreCase("mid vur"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.midvurshaan", 2)) 
			{
				ShoutsChat.MidVurShaan(event, 2, 30, "MID VUR!");
				}
		}
		// The last phrase tested; a line matching no phrase reaches the end of the method with the
		// event left as it was.
		if (shout.equalsIgnoreCase("mid vur shaan"))
		{
			if(Util.hasPermission(player, "dragonshouts.shout.midvurshaan", 3)) 
			{
				ShoutsChat.MidVurShaan(event, 3, 40, "MID VUR SHAAN!");
			}
		}
    	}
}
