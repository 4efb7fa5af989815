/*
 * Shows the player who runs it their own kill count, read from the shared kills config under their
 * UUID. A player with no entry is shown 0, the default getInt returns.
 */
package me.cyvafen.ultradarksurvival.commands;

import me.cyvafen.ultradarksurvival.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.AQUA + "System > Only players can use this command !");
			return true;
		}
		Player p = (Player) sender;
		String id = p.getUniqueId().toString();
		
		p.sendMessage("<------->" + " " + p.getDisplayName() + " " + "<------->");
		p.sendMessage("");
		p.sendMessage(ChatColor.AQUA + "Current Kills: " + ChatColor.WHITE +  Main.getinstance().kills.getInt(id + ".kills"));
		
		return true;
	}

}
