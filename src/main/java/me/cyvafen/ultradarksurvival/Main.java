/*
 * Bukkit plugin entry point that keeps per-player kill counts in a Kills.yml file inside the
 * plugin's data folder. On enable it stores itself as a static instance, which the listeners and
 * the stats command use to reach the shared kills config and file. It registers the join, move and
 * death listeners, writes the file if it is missing, and binds the "pk" and "stats" commands.
 */
package me.cyvafen.ultradarksurvival;

import java.io.File;
import java.io.IOException;

import me.cyvafen.ultradarksurvival.commands.PKresetCommand;
import me.cyvafen.ultradarksurvival.commands.StatsCommand;
import me.cyvafen.ultradarksurvival.listeners.EntityDeathListener;
import me.cyvafen.ultradarksurvival.listeners.PlayerJoinListener;
import me.cyvafen.ultradarksurvival.listeners.PlayerMoveListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
public File killsfile = new File(getDataFolder() +"/Kills.yml");
/**
 * Loaded once when the plugin object is built; a missing file gives an empty config. Keys take the
 * form "<uuid>.kills".
 */
public FileConfiguration kills = YamlConfiguration.loadConfiguration(killsfile);
private static Main instance;
	
@Override
	public void onEnable() {
			// Set before any listener is registered, so getinstance() is non-null by the time a
			// handler runs.
			instance = this;
			// Registering Listeners
			PluginManager pm = Bukkit.getPluginManager();
			pm.registerEvents(new PlayerJoinListener(), this);
		   	pm.registerEvents(new PlayerMoveListener(), this);
		   	pm.registerEvents(new EntityDeathListener(), this);
		   	
		   	// Create the kills file if it does not exist yet
			if(!killsfile.exists()) {
				try {
					// Saving the still-empty config is what creates the file on disk.
					kills.save(killsfile);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		   	//Registering Commands
		   	getCommand("pk").setExecutor(new PKresetCommand());
		   	getCommand("stats").setExecutor(new StatsCommand());
		}
	public static Main getinstance() {
		return instance;
	}
}
