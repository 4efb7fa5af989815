package me.cyvafen.ultradarksurvival.commands;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class PKresetCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.AQUA + "System > Only players can use this command !");
			return true;
		}
		Player p = (Player) sender;
// Only "/pk reset" does anything; any other single argument gets no reply.
if (args.length == 1) {
			if (args[0].equalsIgnoreCase("reset")) {
			if (p.getDisplayName().startsWith(ChatColor.RED + "[PK] ")) {
				// Needs the red "[PK] " prefix added on a player kill, plus four diamonds anywhere in
				// the inventory; exactly four are taken, with one prefix and its weakness, which
				// PlayerMoveListener gives back while another prefix is left.
				if (p.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND), 4)) {
					p.getInventory().removeItem(new ItemStack(Material.DIAMOND, 4));
					p.setDisplayName(p.getDisplayName().substring((ChatColor.RED + "[PK] ").length()));
					p.removePotionEffect(PotionEffectType.WEAKNESS);
					p.sendMessage(ChatColor.AQUA + "System > PK Status Removed !");
				} else if (!p.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND), 4)) {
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
