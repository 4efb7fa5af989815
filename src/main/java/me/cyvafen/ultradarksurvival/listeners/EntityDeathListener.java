/*
 * Keeps the kill counts up to date and tags player killers. When the killer is a player, any
 * victim counts, mobs included: the killer gets a sound and their count goes up by one, with the
 * file saved after each change. If the victim is also a player, the victim's count is first reset
 * to zero. The killer also gets the red "[PK] " prefix prepended to their display name, and the
 * kill is broadcast.
 */
package me.cyvafen.ultradarksurvival.listeners;

import java.io.IOException;

import me.cyvafen.ultradarksurvival.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityDeathListener implements Listener {
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		Player p = event.getEntity().getKiller();
		// Deaths without a killing player are ignored
		if (p == null) {
			return;
		}
		String idk = p.getUniqueId().toString();
		
		if(event.getEntity() instanceof Player) {
			Player ep = (Player) event.getEntity();
			String ide = ep.getUniqueId().toString();
			// Stored as the string "0"; read back through getInt this still yields 0.
			Main.getinstance().kills.set(ide + ".kills", "0");
		try {
			Main.getinstance().kills.save(Main.getinstance().killsfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Msg
		event.getEntity().getKiller().setDisplayName(ChatColor.RED + "[PK] " + event.getEntity().getKiller().getDisplayName());
		Bukkit.getServer().broadcastMessage(ChatColor.AQUA + "System > " + event.getEntity().getKiller().getDisplayName() + ChatColor.AQUA + " has killed " + ep.getDisplayName());
		}
		// SEND SOUND :
		event.getEntity().getKiller().getLocation().getWorld().playSound(event.getEntity().getKiller().getLocation(), Sound.ENDERMAN_TELEPORT, 10.0f, 5.0f);
		// ADD KILLS :
		Main.getinstance().kills.set(idk + ".kills", Main.getinstance().kills.getInt(idk + ".kills")+1);
		try {
			Main.getinstance().kills.save(Main.getinstance().killsfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
