/*
 * Reapplies penalties on every move event, working from the stored kill count and the display
 * name. Slowness grows with kills, weakness lasts while a "[PK] " prefix remains, and blindness is
 * restored whenever it is missing. Together with the join listener, this makes removed effects
 * come back on the next move.
 */
package me.cyvafen.ultradarksurvival.listeners;

import me.cyvafen.ultradarksurvival.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerMoveListener implements Listener {
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player p = event.getPlayer();
		String id = p.getUniqueId().toString();
		
		
		// The checks are nested, so each higher threshold forces a stronger effect over the one
		// before. At 45 kills, amplifier 1 is applied and then replaced by 2; 60 or more ends at
		// 3.
		if(Main.getinstance().kills.getInt(id + ".kills") >= 20) {
			p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,999999,1), true);
			if (Main.getinstance().kills.getInt(id + ".kills") >= 40) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,999999,2), true);
				if(Main.getinstance().kills.getInt(id + ".kills") >= 60) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,999999,3), true);
				}
			}
		}

		
		if(p.getDisplayName().startsWith(ChatColor.RED + "[PK] ")) {
					p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 999999, 1), true);
				}

		
		// Blindness is only added when it is absent, while slowness and weakness are forced again
		// on each move.
		if(!p.hasPotionEffect(PotionEffectType.BLINDNESS)) {
		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 999999, 1), true);
		}
		
	}
}
