/*
 * Runs a Bukkit plugin that lets players choose dragon shouts and view their cooldowns, with one
 * static DragonShout instance per shout acting as the holder of that shout's per-player cooldown
 * map. Every static shout instance, map and setting is built when the class loads, before Bukkit
 * calls onEnable on the instance it loaded. onEnable registers the two listeners and schedules
 * four repeating sync tasks, which together count down all 28 cooldown maps and update the
 * follower maps once a second. onCommand reads those same maps for the cd and cd+ listings, and
 * writes the chosen shout's key into the static active map. onDisable removes ender dragons from
 * NORMAL worlds and cancels the tasks.
 */
package me.synerio.dshout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import me.synerio.dshout.thread.FollowerControlled;
import me.synerio.dshout.thread.FollowerSpawnedIn;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftEnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.mcstats.Metrics;

/**
 * Main plugin class. Each static instance below also serves as a holder for one shout's per-player
 * cooldown map (cooldowns), which the repeating tasks in onEnable count down and the cd commands read.
 */
public class DragonShout extends JavaPlugin{
/**
 * Remaining cooldown in seconds per player for the shout this instance stands for. The tasks in
 * onEnable lower each value by one per second and hold it at 0. A player with no entry is shown as
 * 0 by the cooldown commands.
 */
protected HashMap<Player, Integer> cooldowns;
   
    /**
     * Looked up by name, so every lookup of "Minecraft" returns the same java.util.logging Logger.
     * onEnable writes its enable message through it.
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    /**
     * Points back at the instance it belongs to. On a static shout instance such as Fus, it refers
     * to that shout instance and not to the plugin Bukkit enabled.
     */
    protected DragonShout plugin = this;
    protected static final String permbase = "dragonshouts.shout.";
    /**
     * Each instance makes a listener bound to itself. Only the pair belonging to the instance
     * Bukkit enables is registered in onEnable, so the static shout instances' listeners never
     * receive events.
     */
    private final PlayerListener playerListener = new PlayerListener(this);
    private final EntityListener entityListener = new EntityListener(this);
    /**
     * Initialized when the class loads, so Bukkit must already have a server set at that point.
     */
    public static PluginManager pm = Bukkit.getServer().getPluginManager();
    private final Shouts shouts;
	/**
	 * Read once when the class loads. Changing the config afterwards has no effect until the class
	 * is loaded again.
	 */
	public static final boolean useperms = Config.getSetting("UsePermissions");
	/**
	 * Also fixed when the class loads. When true, onCommand refuses every shout name, while the
	 * listing, cooldown and unlocked subcommands still answer, because they are checked first.
	 */
	public static final boolean RPGMode = Config.getSetting("RPGMode");
	/**
	 * Selected shout per player, shared by all instances. It holds the lowercase keys written in
	 * onCommand, such as "fus" or "liz".
	 */
	protected static HashMap<Player, String> active = new HashMap<Player, String>();
	/**
	 * Keyed by the owning player. The third onEnable task calls update on each value through a
	 * copied list of the values.
	 */
	public static HashMap<Player, FollowerSpawnedIn> followersEnts = new HashMap<Player, FollowerSpawnedIn>();
	/**
	 * Updated by the same third task, each value once per run, between the two passes over
	 * followersEnts.
	 */
	public static HashMap<Player, FollowerControlled> followersAnimal = new HashMap<Player, FollowerControlled>();
	/**
	 * Static maps shared across every instance, keyed by the live Player or Entity object.
	 */
	public static HashMap<Entity, Integer> followerReduction = new HashMap<Entity, Integer>();
	/**
	 * Double values keyed by Player in a plain HashMap, with no locking. None of the methods in
	 * this class read or write this map or defenseMultiplier.
	 */
	public static HashMap<Player, Double> damageMultiplier = new HashMap<Player, Double>();
	public static HashMap<Player, Double> defenseMultiplier = new HashMap<Player, Double>();
	/**
	 * Vector keys are compared by their coordinates, not by identity. So two cyclones at the same
	 * coordinates share one entry, even when their worlds differ, and the later put replaces the
	 * earlier world.
	 */
	public static HashMap<Vector, World> cycloneList = new HashMap<Vector, World>();
	/**
	 * Concurrent maps, unlike the plain HashMaps around them.
	 */
	public static ConcurrentHashMap<String, Boolean> pendingCyclone = new ConcurrentHashMap<String, Boolean>();
	public static List<org.bukkit.Location> explosionLocation = new ArrayList<org.bukkit.Location>();
	/**
	 * Being a ConcurrentHashMap, it can be iterated while entries change without throwing
	 * ConcurrentModificationException, and it accepts no null keys or values.
	 */
	public static ConcurrentHashMap<Player, Integer> attackSpeedMultiplier = new ConcurrentHashMap<Player, Integer>();
	/**
	 * Every instance, including each static one below, builds its own cooldowns map and Shouts object.
	 * It also builds its own listeners through the field initializers.
	 */
	public DragonShout()
	{
		// Set before Shouts is built, so if Shouts reads cooldowns through the instance it is
		// given, it finds a non-null map.
		cooldowns = new HashMap<Player, Integer>();
		// Last step of construction. By now the field initializers have built both listeners and
		// cooldowns is set, so Shouts receives a fully initialized instance.
		shouts = new Shouts(this);
	}
	
	/**
	 * One instance per shout, used mainly through its cooldowns map. A new shout added here also needs a
	 * countdown loop in one of the onEnable tasks. Without one, its cooldown never drops.
	 */
	protected static DragonShout Fus = new DragonShout();
	protected static DragonShout Strun = new DragonShout();
	protected static DragonShout Lok = new DragonShout();
	protected static DragonShout Wuld = new DragonShout();
	protected static DragonShout Tiid = new DragonShout();
	protected static DragonShout Zul = new DragonShout();
	/**
	 * Iiz is selected by typing iiz but stored in active as liz. Its cooldown appears as Ice Form
	 * in cd+.
	 */
	protected static DragonShout Iiz = new DragonShout();
	protected static DragonShout Yol = new DragonShout();
	protected static DragonShout Od = new DragonShout();
	protected static DragonShout Feim = new DragonShout();
	protected static DragonShout Zun = new DragonShout();
	protected static DragonShout Krii = new DragonShout();
	protected static DragonShout Raan = new DragonShout();
	protected static DragonShout Hun = new DragonShout();
	protected static DragonShout Kaan = new DragonShout();
	protected static DragonShout Faas = new DragonShout();
	protected static DragonShout Joor = new DragonShout();
	protected static DragonShout Laas = new DragonShout();
	protected static DragonShout Bex = new DragonShout();
	protected static DragonShout Su = new DragonShout();
	protected static DragonShout Fo = new DragonShout();
	protected static DragonShout Nahl = new DragonShout();
	/**
	 * YolStrun is selected with the word dyol and stored as dyol. Its cooldown is shown as Meteor
	 * Swarm in cd+.
	 */
	protected static DragonShout YolStrun = new DragonShout();
	
	/**
	 * Mul, Gaan, Rii and Ven count down like the rest. Mul and Rii are in the first task, Ven in
	 * the second and Gaan in the fourth.
	 */
	protected static DragonShout Mul = new DragonShout();
	protected static DragonShout Gaan = new DragonShout();
	protected static DragonShout Rii = new DragonShout();
	protected static DragonShout Ven = new DragonShout();
	
	/**
	 * Mid is the only shout counted down in the third task, after that task's follower updates.
	 */
	protected static DragonShout Mid = new DragonShout();

	 /**
	  * Removes every ender dragon in worlds with the NORMAL environment before stopping this
	  * plugin's scheduled tasks. Dragons in other environments, such as the End, are left in
	  * place.
	  */
	 public void onDisable() {
		  // Covers every world the server has loaded at the time of disabling.
		  for (World w : this.getServer().getWorlds()) {
			  // Only NORMAL-environment worlds are cleared.
			  if(w.getEnvironment()!=World.Environment.NORMAL) continue;
			  for (Entity e : w.getEntities()) {
			    	// Tests against the CraftBukkit implementation class rather than the Bukkit
			    	// EnderDragon interface, so only entities of that class are removed.
			    	if(e instanceof CraftEnderDragon) {
			    		e.remove();	
			    	}
			    	
			  }
		  }
	        // Stops the four repeating tasks started in onEnable, along with any other tasks this
	        // plugin scheduled.
	        this.getServer().getScheduler().cancelTasks(this);
	       
	        
	    }

	    /**
	     * Starts metrics, registers both listeners and starts four repeating tasks. Together those
	     * tasks count down every shout's cooldown and update followers once per second.
	     */
	    public void onEnable() {
	        // A metrics failure is only printed. Enabling carries on without it.
	        try 
	        {
	            // Both the constructor and start declare IOException, which the catch below
	            // handles.
	            Metrics metrics = new Metrics(this);
	            metrics.start();
	        } catch (IOException e) {
	        	// Printed to standard error rather than through logger, so it does not carry the
	        	// Minecraft logger's formatting.
	        	e.printStackTrace();
	        }
	        
	        Config.getSetting("run");
	        // Used only to put the plugin's name into the enable message below.
	        PluginDescriptionFile pdfFile = this.getDescription();
	        // Listeners are registered before the countdown tasks start.
	        pm.registerEvents(entityListener, this);
	        pm.registerEvents(this.playerListener, this);
	        logger.info(pdfFile.getName() + " is enabled!");
	       // Each task counts the remaining cooldown of its shouts down by one every second
	       this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
	        {
	            // Runs 20 ticks after enabling and every 20 ticks after that, which is one second
	            // at the normal 20 ticks per second. With a value of 3, one player goes to 2, 1, 0
	            // over three runs and then stays at 0.
	            public void run()
	            {
	            	 // Replacing the value of a key that already exists does not change the
	            	 // HashMap's structure. So the put inside this keySet loop does not throw
	            	 // ConcurrentModificationException. Adding or removing keys here would.
	            	 for(Player p : Iiz.cooldowns.keySet()){
	                    	// Zero is the floor, so a cooldown never goes negative.
	                    	if(Iiz.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	// Unboxes, subtracts and boxes again. Entries are never removed, so a
	                    	// player whose cooldown reaches 0 keeps an entry holding 0. A null
	                    	// value here would throw on the unboxing in the check above.
	                    	Iiz.cooldowns.put(p, Iiz.cooldowns.get(p) - 1);
	                    	
	                    	
	                    }
	            	 // Every cooldown map must be counted down in exactly one of the four tasks.
	            	 // One listed in two tasks would drop two seconds per second.
	            	 for(Player p : Zul.cooldowns.keySet()){
	                    	// Zul, shown as Throw Voice in cd+. Same floor and one-second step as
	                    	// Iiz.
	                    	if(Zul.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Zul.cooldowns.put(p, Zul.cooldowns.get(p) - 1);
	                    	
	                    	
	                    }
	            	 // Yol, shown as Fire Breath in cd+. With a value of 5, the player can read 4
	            	 // in cd+ one run later.
	            	 for(Player p : Yol.cooldowns.keySet()){
	                    	if(Yol.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Yol.cooldowns.put(p, Yol.cooldowns.get(p) - 1);
	                    	
	                    	
	                    }
	            	 // Od, shown as Call Dragon in cd.
	            	 for(Player p : Od.cooldowns.keySet()){
	                    	if(Od.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Od.cooldowns.put(p, Od.cooldowns.get(p) - 1);
	                    	
	                    	
	                    }
	            	 // Kaan, shown as Kyne's Peace in cd+.
	            	 for(Player p : Kaan.cooldowns.keySet()){
	                    	if(Kaan.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Kaan.cooldowns.put(p, Kaan.cooldowns.get(p) - 1);
	                    	
	                    	
	                    }
	            	 // Faas, shown as Dismay in cd.
	            	 for(Player p : Faas.cooldowns.keySet()){
	                    	if(Faas.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Faas.cooldowns.put(p, Faas.cooldowns.get(p) - 1);
	                    	
	                    	
	                    }
	            	 // Bex, shown as Open in cd+.
	            	 for(Player p : Bex.cooldowns.keySet()){
	                    	if(Bex.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Bex.cooldowns.put(p, Bex.cooldowns.get(p) - 1);
	                    	
	                    	
	                    }
	            // This task handles Iiz, Zul, Yol, Od, Kaan, Faas, Bex, Mul and Rii.
	            for(Player p : Mul.cooldowns.keySet()){
	                    	// Mul, shown as Dragon Aspect in cd, although it is declared with the
	                    	// later group of instances.
	                    	if(Mul.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Mul.cooldowns.put(p, Mul.cooldowns.get(p) - 1);
	                    	
	                    	
	                }
	            // Rii, shown as Soul Tear in cd+.
	            for(Player p : Rii.cooldowns.keySet()){
	                    	if(Rii.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Rii.cooldowns.put(p, Rii.cooldowns.get(p) - 1);
	                    	
	                    	
	                }
	            }
	        }, 20L, 20L);
	       
	       // Second countdown task on the same one-second period. It handles Feim, Zun, Raan,
	       // Krii, Hun, Joor, Su, YolStrun and Ven.
	       this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
	        {
	            // scheduleSyncRepeatingTask runs this on the main server thread, like the other
	            // three tasks, so it does not overlap with onCommand handling a player's command.
	            public void run()
	            {
	            // Feim, shown as Become Ethereal in cd.
	            for(Player p : Feim.cooldowns.keySet()){
                   if(Feim.cooldowns.get(p)==0){
                   	continue;
                   }
                   Feim.cooldowns.put(p, Feim.cooldowns.get(p) - 1);
                   
                   
            }
	            // Zun, shown as Disarm in cd.
	            for(Player p : Zun.cooldowns.keySet()){
                   if(Zun.cooldowns.get(p)==0){
                   	continue;
                   }
                   Zun.cooldowns.put(p, Zun.cooldowns.get(p) - 1);
                   
                   
            }
	            // Raan, shown as Animal Allegiance, the first line of cd.
	            for(Player p : Raan.cooldowns.keySet()){
	                    	if(Raan.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Raan.cooldowns.put(p, Raan.cooldowns.get(p) - 1);
	                    	
	                    	
	                    }
	            // Krii, shown as Marked for Death in cd+.
	            for(Player p : Krii.cooldowns.keySet()){
	                    	if(Krii.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Krii.cooldowns.put(p, Krii.cooldowns.get(p) - 1);
	                    	
	                    	
	                    }
	            // Hun, shown as Call of Valor in cd.
	            for(Player p : Hun.cooldowns.keySet()){
	                    	if(Hun.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Hun.cooldowns.put(p, Hun.cooldowns.get(p) - 1);
	                    	
	                    	
	                    }
	            // Joor, shown as Dragonrend in cd.
	            for(Player p : Joor.cooldowns.keySet()){
	                    	if(Joor.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Joor.cooldowns.put(p, Joor.cooldowns.get(p) - 1);
	                    	
	                    } 
	            // Su, shown as Elemental Fury, the last line of cd.
	            for(Player p : Su.cooldowns.keySet()){
	                    	if(Su.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Su.cooldowns.put(p, Su.cooldowns.get(p) - 1);
	                    	
	                    } 
	            // YolStrun's map, selected with dyol. With a value of 1, it reads 0 after this run
	            // and then stays there.
	            for(Player p : YolStrun.cooldowns.keySet()){
	                    	if(YolStrun.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	YolStrun.cooldowns.put(p, YolStrun.cooldowns.get(p) - 1);
	                    	
	                    } 
	            // Ven, shown as Cyclone in cd.
	            for(Player p : Ven.cooldowns.keySet()){
	                    	if(Ven.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Ven.cooldowns.put(p, Ven.cooldowns.get(p) - 1);
	                    	
	                    }  
	              
	            
	            }
	        }, 20L, 20L);
	       // Third one-second task. It calls update on each follower and counts down the Mid
	       // cooldown.
	       this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
	        {
	            public void run()
	            {
	            	// update() removes a dead hero or an empty group from its map, so iterate over a copy.
	            	for(FollowerSpawnedIn f : new ArrayList<FollowerSpawnedIn>(followersEnts.values())){
	            		f.update();
	            	} 
	            	for(FollowerControlled f : new ArrayList<FollowerControlled>(followersAnimal.values())){
	            		f.update();
	            	} 
	            for(FollowerSpawnedIn f : new ArrayList<FollowerSpawnedIn>(followersEnts.values())){
	            		f.update();
	            	}   
	            // Mid, shown as Battle Fury in cd, is counted down after the follower passes in
	            // the same run.
	            for(Player p : Mid.cooldowns.keySet()){
                    	if(Mid.cooldowns.get(p)==0){
                    		continue;
                    	}
                    	Mid.cooldowns.put(p, Mid.cooldowns.get(p) - 1);
                    	
                    }
	            }
	        }, 20L, 20L);
	       
	       // Fourth one-second task. It handles Fus, Strun, Lok, Wuld, Tiid, Laas, Fo, Nahl and
	       // Gaan.
	       this.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
	        {
	            public void run()
	            {
	            	 // Fus, shown as Unrelenting Force in cd+.
	            	 for(Player p : Fus.cooldowns.keySet()){
	                    	if(Fus.cooldowns.get(p)==0){
	                    		continue;
	                    	}
	                    	Fus.cooldowns.put(p, Fus.cooldowns.get(p) - 1);
	                    	
	                    	
	                    }
	            // Strun, shown as Storm Call in cd+.
	            for(Player p : Strun.cooldowns.keySet()){
                    	if(Strun.cooldowns.get(p)==0){
                    		continue;
                    	}
                    	Strun.cooldowns.put(p, Strun.cooldowns.get(p) - 1);
                    	
                    	
                    }
	            // Lok, shown as Clear Skies in cd.
	            for(Player p : Lok.cooldowns.keySet()){
                    	if(Lok.cooldowns.get(p)==0){
                    		continue;
                    	}
                    	Lok.cooldowns.put(p, Lok.cooldowns.get(p) - 1);
                    	
                    	
                    }
	            // Wuld, shown as Whirlwind Sprint, the last line of cd+.
	            for(Player p : Wuld.cooldowns.keySet()){
                    	if(Wuld.cooldowns.get(p)==0){
                    		continue;
                    	}
                    	Wuld.cooldowns.put(p, Wuld.cooldowns.get(p) - 1);
                    	
                    	
                    }
	            // Tiid, shown as Slow Time in cd+.
	            for(Player p : Tiid.cooldowns.keySet()){
                    	if(Tiid.cooldowns.get(p)==0){
                    		continue;
                    	}
                    	Tiid.cooldowns.put(p, Tiid.cooldowns.get(p) - 1);
                    	
                    	
                    }
	            // Laas, shown as Aura Whisper in cd.
	            for(Player p : Laas.cooldowns.keySet()){
                    	if(Laas.cooldowns.get(p)==0){
                    		continue;
                    	}
                    	Laas.cooldowns.put(p, Laas.cooldowns.get(p) - 1);
                    	
                    	
                    }
	            // Fo, shown as Frost Breath in cd+.
	            for(Player p : Fo.cooldowns.keySet()){
                    	if(Fo.cooldowns.get(p)==0){
                    		continue;
                    	}
                    	Fo.cooldowns.put(p, Fo.cooldowns.get(p) - 1);
                    	
                    	
                    }
	            // Nahl, shown as Return Spawn in cd+.
	            for(Player p : Nahl.cooldowns.keySet()){
                    	if(Nahl.cooldowns.get(p)==0){
                    		continue;
                    	}
                    	Nahl.cooldowns.put(p, Nahl.cooldowns.get(p) - 1);
                    	
                    	
                    }	
	            // Gaan, shown as Drain Vitality in cd, although it is declared with the later
	            // group of instances.
	            for(Player p : Gaan.cooldowns.keySet()){
                    	if(Gaan.cooldowns.get(p)==0){
                    		continue;
                    	}
                    	Gaan.cooldowns.put(p, Gaan.cooldowns.get(p) - 1);
                    	
                    	
                    }
	            }
	        }, 20L, 20L);
	        
	        
	        
	    }

	    /**
	     * Handles /ds and /dragonshout for players only. Listing, cooldown and unlocked
	     * subcommands work in any mode. Selecting a shout by name works only when RPGMode is off.
	     * Returning false makes Bukkit also send the command's usage text, which happens for
	     * console use, the help text and RPG mode.
	     */
	    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
	        // The label is matched without regard to case, so aliases typed in any case reach this
	        // branch.
	        if (commandLabel.equalsIgnoreCase("ds") || commandLabel.equalsIgnoreCase("dragonshout")) {
	        	// Every later branch casts sender to Player, so console senders must be turned
	        	// away first.
	        	if(!(sender instanceof Player))
	        	{
	        		// Goes to the console sender. The false return then makes Bukkit add its usage
	        		// text as well.
	        		sender.sendMessage("DragonShout commands can only be accesed by players not the console");
	        		return false;
	        	}
	        	// With no arguments at all, the outer else branch near the end prints the help
	        	// text and returns false.
	        	if(args.length >= 1)
	        	{
	        	 // Only the first argument is used. Any further arguments are ignored.
	        	 String shout = args[0];
	        	 
	        	 // Subcommand names are compared without regard to case. They are checked before
	        	 // shout names, so no shout can be selected under these words.
	        	 if(shout.equalsIgnoreCase("shouts")){
	        		 
	        			
	        			// Fourteen shouts in alphabetical order of display name, from Animal
	        			// Allegiance to Elemental Fury. They appear in the same order as the cd
	        			// listing, and shouts+ lists the other fourteen.
	        			sender.sendMessage(ChatColor.YELLOW + "Animal Allegiance -" + ChatColor.DARK_GREEN + " Raan Mir Tah:  " + ChatColor.WHITE + "Control animals in the wild.");
	        			sender.sendMessage(ChatColor.YELLOW + "Aura Whisper -" + ChatColor.DARK_GREEN + " Laas Yah Nir:  " + ChatColor.WHITE + "See enemies through walls.");
	        			sender.sendMessage(ChatColor.YELLOW + "Battle Fury -" + ChatColor.DARK_GREEN + " Mid Vur Shaan:  " + ChatColor.WHITE + "Up to 2x attack speed multiplier.");
	        			sender.sendMessage(ChatColor.YELLOW + "Become Ethereal -" + ChatColor.DARK_GREEN + " Feim Zii Gron:  " + ChatColor.WHITE + "Take no and deal no damage.");
	        			sender.sendMessage(ChatColor.YELLOW + "Call Dragon -" + ChatColor.DARK_GREEN + " Od Ah Viing:  " + ChatColor.WHITE + "Summon a dragon.");
	        			sender.sendMessage(ChatColor.YELLOW + "Call of Valor -" + ChatColor.DARK_GREEN + " Hun Kaal Zoor:  " + ChatColor.WHITE + "Spawn a creature you control.");
	        			sender.sendMessage(ChatColor.YELLOW + "Clear Skies -" + ChatColor.DARK_GREEN + " Lok Vah Koor:  " + ChatColor.WHITE + "Clear any adverse weather.");
	        			sender.sendMessage(ChatColor.YELLOW + "Cyclone -" + ChatColor.DARK_GREEN + " Ven Gar Nos:  " + ChatColor.WHITE + "Create a powerful cyclone.");
	        			sender.sendMessage(ChatColor.YELLOW + "Disarm -" + ChatColor.DARK_GREEN + " Zun Haal Viik: " + ChatColor.WHITE + "Take your opponents weapon.");
	        			sender.sendMessage(ChatColor.YELLOW + "Dismay -" + ChatColor.DARK_GREEN + " Faas Ru Maar:  " + ChatColor.WHITE + "Causes creatures to run from you.");
	        			sender.sendMessage(ChatColor.YELLOW + "Dragon Aspect -" + ChatColor.DARK_GREEN + " Mul Qah Diiv:  " + ChatColor.WHITE + "Up to 2x defense multiplier.");
	        			sender.sendMessage(ChatColor.YELLOW + "Dragonrend -" + ChatColor.DARK_GREEN + " Joor Zah Frul:  " + ChatColor.WHITE + "Force a dragon to land.");
	        			sender.sendMessage(ChatColor.YELLOW + "Drain Vitality -" + ChatColor.DARK_GREEN + " Gaan Lah Haas:  " + ChatColor.WHITE + "Absorb the life of players.");
	        			sender.sendMessage(ChatColor.YELLOW + "Elemental Fury -" + ChatColor.DARK_GREEN + " Su Grah Dun:  " + ChatColor.WHITE + "Up to 2x damage multiplier.");
	        			// Returning true stops Bukkit from adding the usage text after the list.
	        			return true;
	        			
	        		}else if(shout.equalsIgnoreCase("shouts+")){
	        			// Fourteen more shouts, in the same order as the cd+ listing, so the two
	        			// outputs line up line by line.
	        			sender.sendMessage(ChatColor.YELLOW + "Fire Breath -" + ChatColor.DARK_GREEN + " Yol Toor Shul:  " + ChatColor.WHITE + "Set your enemies alight!");
	        			sender.sendMessage(ChatColor.YELLOW + "Frost Breath -" + ChatColor.DARK_GREEN + " Fo Krah Diin:  " + ChatColor.WHITE + "Slow & repeatedly damage mobs.");
	        			sender.sendMessage(ChatColor.YELLOW + "Ice Form -" + ChatColor.DARK_GREEN + " Iiz Slen Nus:  " + ChatColor.WHITE + "Freeze your enemies in place.");
	        			sender.sendMessage(ChatColor.YELLOW + "Kyne's Peace -" + ChatColor.DARK_GREEN + " Kaan Drem Ov:  " + ChatColor.WHITE + "Animals will stop fighting you.");
	        			sender.sendMessage(ChatColor.YELLOW + "Marked for Death -" + ChatColor.DARK_GREEN + " Krii Lun Aus:  " + ChatColor.WHITE + "Lower players armour.");
	        			// The chant shown starts with Dyol, matching the word used to select this
	        			// shout, which is held in the YolStrun instance.
	        			sender.sendMessage(ChatColor.YELLOW + "Meteor Swarm -" + ChatColor.DARK_GREEN + " Dyol Strun Bah: " + ChatColor.WHITE + "Create a fireball storm.");
	        			sender.sendMessage(ChatColor.YELLOW + "Open -" + ChatColor.DARK_GREEN + " Bex Ney: " + ChatColor.WHITE + "Toggle doors at a distance.");
	        			sender.sendMessage(ChatColor.YELLOW + "Return Spawn -" + ChatColor.DARK_GREEN + " Nahl Daal Vus: " + ChatColor.WHITE + "Teleport players to the spawn.");
	        			sender.sendMessage(ChatColor.YELLOW + "Slow Time -" + ChatColor.DARK_GREEN + " Tiid Klo Ui:  " + ChatColor.WHITE + "Slow your enemies down.");
	        			sender.sendMessage(ChatColor.YELLOW + "Soul Tear -" + ChatColor.DARK_GREEN + " Rii Vaaz Zol:  " + ChatColor.WHITE + "Seriously injure your enemies.");
	        			sender.sendMessage(ChatColor.YELLOW + "Storm Call -" + ChatColor.DARK_GREEN + " Strun Bah Qo:  " + ChatColor.WHITE + "Strike lightning and create a storm.");
	        			sender.sendMessage(ChatColor.YELLOW + "Throw Voice -" + ChatColor.DARK_GREEN + "Zul May Gut:  " + ChatColor.WHITE + "Confuze mobs and blind players.");
	        			sender.sendMessage(ChatColor.YELLOW + "Unrelenting Force -" + ChatColor.DARK_GREEN + " Fus Ro Dah:  " + ChatColor.WHITE + "Shoot enemies backwards.");
	        			sender.sendMessage(ChatColor.YELLOW + "Whirlwind Sprint -" + ChatColor.DARK_GREEN + " Wuld Nah Kest:  " + ChatColor.WHITE + "Dash forward and speed up.");
	        			return true;
	        		}else if(shout.equalsIgnoreCase("cooldown")||shout.equalsIgnoreCase("cd")){
	        			// String.valueOf turns a missing entry into the text "null", and this
	        			// check then shows it as 0.
	        			String raan = String.valueOf(Raan.cooldowns.get((Player) sender));
	        			if(raan=="null")
	        			{
	        				raan="0";
	        			}
	        			String feim = String.valueOf(Feim.cooldowns.get((Player) sender));
	        			if(feim=="null")
	        			{
	        				feim="0";
	        			}
	        			// Mid's map is the one counted down by the third onEnable task.
	        			String mid = String.valueOf(Mid.cooldowns.get((Player) sender));
	        			if(mid=="null")
	        			{
	        				mid="0";
	        			}
	        			String laas = String.valueOf(Laas.cooldowns.get((Player) sender));
	        			if(laas=="null")
	        			{
	        				laas="0";
	        			}
	        			String od = String.valueOf(Od.cooldowns.get((Player) sender));
	        			if(od=="null")
	        			{
	        				od="0";
	        			}
	        			String hun = String.valueOf(Hun.cooldowns.get((Player) sender));
	        			if(hun=="null")
	        			{
	        				hun="0";
	        			}
	        			String lok = String.valueOf(Lok.cooldowns.get((Player) sender));
	        			if(lok=="null")
	        			{
	        				lok="0";
	        			}
	        			String ven = String.valueOf(Ven.cooldowns.get((Player) sender));
	        			if(ven=="null")
	        			{
	        				ven="0";
	        			}
	        			String zun = String.valueOf(Zun.cooldowns.get((Player) sender));
	        			if(zun=="null")
	        			{
	        				zun="0";
	        			}
	        			String faas = String.valueOf(Faas.cooldowns.get((Player) sender));
	        			if(faas=="null")
	        			{
	        				faas="0";
	        			}
	        			String mul = String.valueOf(Mul.cooldowns.get((Player) sender));
	        			if(mul=="null")
	        			{
	        				mul="0";
	        			}
	        			String joor = String.valueOf(Joor.cooldowns.get((Player) sender));
	        			if(joor=="null")
	        			{
	        				joor="0";
	        			}
	        			String gaan = String.valueOf(Gaan.cooldowns.get((Player) sender));
	        			if(gaan=="null")
	        			{
	        				gaan="0";
	        			}
	        			String su = String.valueOf(Su.cooldowns.get((Player) sender));
	        			if(su=="null")
	        			{
	        				su="0";
	        			}
	        		
	        			// Each line is the display name, the value in green and a yellow suffix. A
	        			// stored 7 shows as "Animal Allegiance - 7 seconds of cooldown".
	        			sender.sendMessage(ChatColor.YELLOW + "Animal Allegiance - " + ChatColor.GREEN + raan + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Aura Whisper - " + ChatColor.GREEN + laas + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Battle Fury - " + ChatColor.GREEN + mid + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Become Ethereal - " + ChatColor.GREEN + feim + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Call Dragon - " + ChatColor.GREEN + od + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Call of Valor - " + ChatColor.GREEN + hun + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Clear Skies - " + ChatColor.GREEN + lok + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Cyclone - " + ChatColor.GREEN + ven + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Disarm - " + ChatColor.GREEN + zun + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Dismay - " + ChatColor.GREEN + faas + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Dragon Aspect - " + ChatColor.GREEN + mul + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Dragonrend - " + ChatColor.GREEN + joor + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Drain Vitality - " + ChatColor.GREEN + gaan + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Elemental Fury - " + ChatColor.GREEN + su + ChatColor.YELLOW + " seconds of cooldown");
	        			// Returning true means no usage text follows the fourteen lines.
	        			return true;
	        		}else if(shout.equalsIgnoreCase("cd+")||shout.equalsIgnoreCase("cooldown+")){
	        			// cd+ and cooldown+ read the fourteen maps that cd skips. Between the two
	        			// listings, each of the 28 shout instances is shown once.
	        			String yol = String.valueOf(Yol.cooldowns.get((Player) sender));
	        			if(yol=="null")
	        			{
	        				yol="0";
	        			}
	        			String fo = String.valueOf(Fo.cooldowns.get((Player) sender));
	        			if(fo=="null")
	        			{
	        				fo="0";
	        			}
	        			// The local named liz holds Iiz's value, which is shown as Ice Form.
	        			String liz = String.valueOf(Iiz.cooldowns.get((Player) sender));
	        			if(liz=="null")
	        			{
	        				liz="0";
	        			}
	        			String kaan = String.valueOf(Kaan.cooldowns.get((Player) sender));
	        			if(kaan=="null")
	        			{
	        				kaan="0";
	        			}
	        			String krii = String.valueOf(Krii.cooldowns.get((Player) sender));
	        			if(krii=="null")
	        			{
	        				krii="0";
	        			}
	        			// The local named dyol holds YolStrun's value, which is shown as Meteor
	        			// Swarm.
	        			String dyol = String.valueOf(YolStrun.cooldowns.get((Player) sender));
	        			if(dyol=="null")
	        			{
	        				dyol="0";
	        			}
	        			String bex = String.valueOf(Bex.cooldowns.get((Player) sender));
	        			if(bex=="null")
	        			{
	        				bex="0";
	        			}
	        			String nahl = String.valueOf(Nahl.cooldowns.get((Player) sender));
	        			if(nahl=="null")
	        			{
	        				nahl="0";
	        			}
	        			String tiid = String.valueOf(Tiid.cooldowns.get((Player) sender));
	        			if(tiid=="null")
	        			{
	        				tiid="0";
	        			}
	        			String rii = String.valueOf(Rii.cooldowns.get((Player) sender));
	        			if(rii=="null")
	        			{
	        				rii="0";
	        			}
	        			String strun = String.valueOf(Strun.cooldowns.get((Player) sender));
	        			if(strun=="null")
	        			{
	        				strun="0";
	        			}
	        			String zul = String.valueOf(Zul.cooldowns.get((Player) sender));
	        			if(zul=="null")
	        			{
	        				zul="0";
	        			}
	        			String fus = String.valueOf(Fus.cooldowns.get((Player) sender));
	        			if(fus=="null")
	        			{
	        				fus="0";
	        			}
	        			String wuld = String.valueOf(Wuld.cooldowns.get((Player) sender));
	        			if(wuld=="null")
	        			{
	        				wuld="0";
	        			}
	        			// Same layout and missing-entry handling as the cd lines, for the second
	        			// group of fourteen shouts.
	        			sender.sendMessage(ChatColor.YELLOW + "Fire Breath - " + ChatColor.GREEN + yol + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Frost Breath - " + ChatColor.GREEN + fo + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Ice Form - " + ChatColor.GREEN + liz + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Kyne's Peace - " + ChatColor.GREEN + kaan + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Marked for Death - " + ChatColor.GREEN + krii + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Meteor Swarm - " + ChatColor.GREEN + dyol + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Open - " + ChatColor.GREEN + bex + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Return Spawn - " + ChatColor.GREEN + nahl + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Slow Time - " + ChatColor.GREEN + tiid + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Soul Tear - " + ChatColor.GREEN + rii + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Storm Call - " + ChatColor.GREEN + strun + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Throw Voice - " + ChatColor.GREEN + zul + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Unrelenting Force - " + ChatColor.GREEN + fus + ChatColor.YELLOW + " seconds of cooldown");
	        			sender.sendMessage(ChatColor.YELLOW + "Whirlwind Sprint - " + ChatColor.GREEN + wuld + ChatColor.YELLOW + " seconds of cooldown");
	        			return true;
	        		}else if(shout.equalsIgnoreCase("unlocked")||shout.equalsIgnoreCase("ul")){
	        			// Handed to Util as a Player. This class keeps no unlock data of its own,
	        			// so everything printed comes from Util.
	        			Util.displayUnlocked((Player) sender);
	        			return true;
	        		}else if(shout.equalsIgnoreCase("unlocked+")||shout.equalsIgnoreCase("ul+")){
	        			// Like ul, but through Util's separate method for the plus group,
	        			// mirroring shouts+ and cd+.
	        			Util.displayUnlockedPlus((Player) sender);
	        			return true;
	        		}
	        	// In RPG mode shouts are chosen by typing them into chat, so every name below is
	        	// refused with a message.
	        	if(!RPGMode)
			{		
	        	// Each branch stores a lowercase key in active for this player, replacing any
	        	// earlier choice. Selecting a shout does not check permissions, unlocks or
	        	// cooldowns here.
	        	if(shout.equalsIgnoreCase("fus"))
	        	{
	        		// Stored as a fixed lowercase key whatever case was typed, so FUS and fus both
	        		// store "fus".
	        		active.put((Player) sender, "fus");
	        		sender.sendMessage(ChatColor.YELLOW + "FUS RO DA selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("strun"))
	        	{
	        		active.put((Player) sender, "strun");
	        		sender.sendMessage(ChatColor.YELLOW + "STRUN BAH QO selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("lok"))
	        	{
	        		active.put((Player) sender, "lok");
	        		sender.sendMessage(ChatColor.YELLOW + "LOK VAH KOOR selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("wuld"))
	        	{
	        		active.put((Player) sender, "wuld");
	        		sender.sendMessage(ChatColor.YELLOW + "WULD NAH KEST selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("tiid"))
	        	{
	        		active.put((Player) sender, "tiid");
	        		sender.sendMessage(ChatColor.YELLOW + "TIID KLO UI selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("zul"))
	        	{
	        		active.put((Player) sender, "zul");
	        		sender.sendMessage(ChatColor.YELLOW + "ZUL MAY GUT selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("iiz"))
	        	{
	        		// The typed word is iiz but the stored key is liz, so any code comparing
	        		// values in active has to look for liz.
	        		active.put((Player) sender, "liz");
	        		sender.sendMessage(ChatColor.YELLOW + "IIZ SLEN NUS selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("yol"))
	        	{
	        		active.put((Player) sender, "yol");
	        		sender.sendMessage(ChatColor.YELLOW + "YOL TOOR SHUL selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("od"))
	        	{
	        		active.put((Player) sender, "od");
	        		sender.sendMessage(ChatColor.YELLOW + "OD AH VIING selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("feim"))
	        	{
	        		active.put((Player) sender, "feim");
	        		sender.sendMessage(ChatColor.YELLOW + "FEIM ZII GRON selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("zun"))
	        	{
	        		active.put((Player) sender, "zun");
	        		sender.sendMessage(ChatColor.YELLOW + "ZUN HAAL VIIK selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("krii"))
	        	{
	        		active.put((Player) sender, "krii");
	        		sender.sendMessage(ChatColor.YELLOW + "KRII LUN AUS selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("raan"))
	        	{
	        		active.put((Player) sender, "raan");
	        		sender.sendMessage(ChatColor.YELLOW + "RAAN MIR TAH selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("hun"))
	        	{
	        		active.put((Player) sender, "hun");
	        		sender.sendMessage(ChatColor.YELLOW + "HUN KAAL ZOOR selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("kaan"))
	        	{
	        		active.put((Player) sender, "kaan");
	        		sender.sendMessage(ChatColor.YELLOW + "KAAN DREM OV selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("faas"))
	        	{
	        		active.put((Player) sender, "faas");
	        		sender.sendMessage(ChatColor.YELLOW + "FAAS RU MAAR selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("joor"))
	        	{
	        		active.put((Player) sender, "joor");
	        		sender.sendMessage(ChatColor.YELLOW + "JOOR ZAH FRUL selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("laas"))
	        	{
	        		active.put((Player) sender, "laas");
	        		sender.sendMessage(ChatColor.YELLOW + "LAAS YAH NIR selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("su"))
	        	{
	        		active.put((Player) sender, "su");
	        		sender.sendMessage(ChatColor.YELLOW + "SU GRAH DUN selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("bex"))
	        	{
	        		active.put((Player) sender, "bex");
	        		sender.sendMessage(ChatColor.YELLOW + "BEX NEY selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("fo"))
	        	{
	        		active.put((Player) sender, "fo");
	        		sender.sendMessage(ChatColor.YELLOW + "FO KRAH DIIN selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("nahl"))
	        	{
	        		active.put((Player) sender, "nahl");
	        		sender.sendMessage(ChatColor.YELLOW + "NAHL DAAL VUS selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("dyol"))
	        	{
	        		// The word dyol selects the shout whose cooldown map belongs to the YolStrun
	        		// instance.
	        		active.put((Player) sender, "dyol");
	        		sender.sendMessage(ChatColor.YELLOW + "DYOL STRUN BAH selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("mul"))
	        	{
	        		active.put((Player) sender, "mul");
	        		sender.sendMessage(ChatColor.YELLOW + "MUL QAH DIIV selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("gaan"))
	        	{
	        		active.put((Player) sender, "gaan");
	        		sender.sendMessage(ChatColor.YELLOW + "GAAN LAH HAAS selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("rii"))
	        	{
	        		active.put((Player) sender, "rii");
	        		sender.sendMessage(ChatColor.YELLOW + "RII VAAZ ZOL selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("ven"))
	        	{
	        		active.put((Player) sender, "ven");
	        		sender.sendMessage(ChatColor.YELLOW + "VEN GAR NOS selected!");
	        		return true;
	        	}else if(shout.equalsIgnoreCase("mid"))
	        	{
	        		// Last shout branch. A new shout needs its own branch here as well as a static
	        		// instance and a countdown loop.
	        		active.put((Player) sender, "mid");
	        		sender.sendMessage(ChatColor.YELLOW + "MID VUR SHAAN selected!");
	        		return true;
	        	}else
	        	{
	        		// Reached with RPGMode off when the first argument matches no subcommand and
	        		// no shout name, such as a misspelled shout.
	        		sender.sendMessage(ChatColor.YELLOW + "/ds <dragonshout>" + ChatColor.WHITE + " to select a DragonShout");
	        		sender.sendMessage(ChatColor.YELLOW + "/ds shouts " + ChatColor.WHITE + "to display normal DragonShouts");
	        		sender.sendMessage(ChatColor.YELLOW + "/ds shouts+ " + ChatColor.WHITE + "to display special unlocked shouts");
	        		sender.sendMessage(ChatColor.YELLOW + "/ds ul (or unlocked) " + ChatColor.WHITE + "to display normal unlocked shouts");
	        		sender.sendMessage(ChatColor.YELLOW + "/ds ul+ (or unlocked+) " + ChatColor.WHITE + "to display special unlocked shouts");
	        		sender.sendMessage(ChatColor.YELLOW + "/ds cd (or cooldown) " + ChatColor.WHITE + "displays the cooldown on normal shouts");
	        		sender.sendMessage(ChatColor.YELLOW + "/ds cd+ " + ChatColor.WHITE + "displays the cooldown on special shouts");
	        		            	
	        		return false;
	        	}
        	
	        } else{
	        	// Reached for every word that is not a subcommand while RPGMode is on, including
	        	// words that are not shout names.
	        	sender.sendMessage(ChatColor.RED + "RPGMode is on, use a shout by typing it into the chat");
        	return false;
        }
	        }else
	        {
	       		 // Same help text as the unknown-name branch, shown here when /ds or /dragonshout
	       		 // is typed with no argument.
	       		 sender.sendMessage(ChatColor.YELLOW + "/ds <dragonshout>" + ChatColor.WHITE + " to select a DragonShout");
        		sender.sendMessage(ChatColor.YELLOW + "/ds shouts " + ChatColor.WHITE + "to display normal DragonShouts");
        		sender.sendMessage(ChatColor.YELLOW + "/ds shouts+ " + ChatColor.WHITE + "to display special unlocked shouts");
        		sender.sendMessage(ChatColor.YELLOW + "/ds ul (or unlocked) " + ChatColor.WHITE + "to display normal unlocked shouts");
        		sender.sendMessage(ChatColor.YELLOW + "/ds ul+ (or unlocked+) " + ChatColor.WHITE + "to display special unlocked shouts");
        		sender.sendMessage(ChatColor.YELLOW + "/ds cd (or cooldown) " + ChatColor.WHITE + "displays the cooldown on normal shouts");
        		sender.sendMessage(ChatColor.YELLOW + "/ds cd+ " + ChatColor.WHITE + "displays the cooldown on special shouts");
	        	        
	            return false;
	        }
	    }else{
	        // Returns false for any label other than ds or dragonshout.
	        return false;
	        }   
	    }
}
