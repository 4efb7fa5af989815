/*
 * Blinds each player on join for 999999 ticks at amplifier 1. The true flag forces this effect to
 * replace any blindness the player already has.
 */
package me.cyvafen.ultradarksurvival.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerJoinListener implements Listener {
	
	@EventHandler
	public void onPlayerJoin (PlayerJoinEvent event) {
		Player p = event.getPlayer();
		p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS,999999,1), true);
	}
}
