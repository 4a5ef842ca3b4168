/*
 * Reads one boolean setting from plugins/DragonShouts/Config.txt, first writing a default file
 * with UsePermissions=true and RPGMode=false if it is missing. The file is loaded afresh on every
 * call, so edits count at the next lookup.
 */
package me.synerio.dshout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Properties;

public class Config {
	
	public static boolean getSetting(String key){
		Properties prop = new Properties();
		
		try{
			if (!(new File("plugins/DragonShouts/Config.txt")).exists()) {
				(new File("plugins/DragonShouts")).mkdir();
				(new File("plugins/DragonShouts/Config.txt")).createNewFile();
				PrintWriter out = new PrintWriter(new FileWriter("plugins/DragonShouts/Config.txt"));
				out.println("# This is the dragonshouts config file");
				out.println("# All settings below can be either true or false");
				out.println("UsePermissions=true");
				out.println("RPGMode=false");
				out.close();
			}
			FileInputStream in = new FileInputStream("plugins/DragonShouts/Config.txt");
			prop.load(in);
			String value = prop.getProperty(key);
		    // A key absent from the file reads as false, as does any error below;
		    // Boolean.parseBoolean also gives false for any text but true in any case, so
		    // RPGMode=yes is false.
		    if (value == null) {
		      in.close();
		      return false;
		    }
	
		    in.close();
		    return Boolean.parseBoolean(value);
	    } catch (Exception e) {
	    	System.out.println("[DragonShouts] Error while reading Config.txt");
	    	e.printStackTrace();
	    	return false;
	    }
	}

}
