/*
 * Starts the plug-in with no Kills.yml and checks that enabling creates the file and binds /stats
 * and /pk.
 */
package me.cyvafen.ultradarksurvival;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StartIT {

	@Test
	void enablesCreatesKillsFileAndBindsCommands() throws Exception {
		Harness.start(null);
		assertTrue(new File(Harness.data, "Kills.yml").isFile());
		Player p = Harness.player(1, "Steve");
		// dispatch returns true only when a registered command handled the line; bare /pk replies
		// with its usage.
		assertTrue(Harness.commands.dispatch(p, "stats"));
		verify(p).sendMessage("<-------> Steve <------->");
		assertTrue(Harness.commands.dispatch(p, "pk"));
		verify(p).sendMessage(ChatColor.AQUA + "System > /pk reset");
	}
}
