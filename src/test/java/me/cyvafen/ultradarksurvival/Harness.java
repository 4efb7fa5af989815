package me.cyvafen.ultradarksurvival;

import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemFactory;
import org.bukkit.entity.Player;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Loads the built jar through the real org.bukkit plugin manager, with a Mockito mock as the server.
 * Bukkit takes one server per JVM, so failsafe runs each test class in a JVM of its own.
 */
class Harness {
	static Server server = mock(Server.class);
	static SimpleCommandMap commands = new SimpleCommandMap(server);
	static SimplePluginManager pm = new SimplePluginManager(server, commands);
	static File data;

	/** Starts the plug-in from a new plugins/ folder, with the given Kills.yml there first unless it is null. */
	static void start(String killsYml) throws Exception {
		File plugins = Files.createTempDirectory("plugins").toFile();
		data = new File(plugins, "UltraDarkSurvival");
		if (killsYml != null) {
			data.mkdir();
			Files.write(new File(data, "Kills.yml").toPath(), killsYml.getBytes());
		}
		File jar = new File(plugins, "UltraDarkSurvival.jar");
		Files.copy(Paths.get("target/UltraDarkSurvival.jar"), jar.toPath());
		when(server.getLogger()).thenReturn(Logger.getLogger("Server"));
		when(server.getPluginManager()).thenReturn(pm);
		when(server.getPluginCommand(anyString())).thenAnswer(a -> commands.getCommand(a.getArgument(0)));
		when(server.getItemFactory()).thenReturn(CraftItemFactory.instance());
		Bukkit.setServer(server);
		pm.registerInterface(JavaPluginLoader.class);
		pm.enablePlugin(pm.loadPlugin(jar));
	}

	/** A player with the given UUID number, whose display name setDisplayName changes. */
	static Player player(long id, String displayName) {
		Player p = mock(Player.class);
		String[] name = {displayName};
		when(p.getUniqueId()).thenReturn(new UUID(0, id));
		when(p.getDisplayName()).thenAnswer(a -> name[0]);
		doAnswer(a -> name[0] = a.getArgument(0)).when(p).setDisplayName(anyString());
		when(p.getLocation()).thenReturn(new Location(mock(World.class), 0, 64, 0));
		return p;
	}
}
