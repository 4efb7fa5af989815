package me.cyvafen.ultradarksurvival.commands;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PKresetCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		Player p = (Player) sender;
// Only "/pk reset" does anything; any other single argument gets no reply.
if (args.length == 1) {
			if (args[0].equalsIgnoreCase("reset")) {
			if (p.getDisplayName().startsWith(ChatColor.RED + "[PK] ")) {
				// Needs the red "[PK] " prefix added on a player kill, plus an item stack matching
				// four diamonds.
				if (p.getInventory().contains(new ItemStack(Material.DIAMOND, 4))) {
					p.getInventory().remove(new ItemStack(Material.DIAMOND, 4));
					p.sendMessage(ChatColor.AQUA + "System > PK Status Removed !");
				} else if (!p.getInventory().contains(new ItemStack(Material.DIAMOND, 4))) {
					p.sendMessage(ChatColor.AQUA + "System > You need 4 Diamond to Remove the PK Status !");
				}
				}
			}
}
	
// Any other argument count shows the usage line.
if (args.length != 1) {
	p.sendMessage(ChatColor.AQUA + "System > /pk reset");
}
		return true;
	}
}
