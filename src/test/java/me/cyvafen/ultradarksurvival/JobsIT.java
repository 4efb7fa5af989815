/*
 * Drives the loaded plug-in through the shared plugin manager and command map with mocked players,
 * then checks potion effects, messages, broadcasts and the kill counts saved in Kills.yml. Every
 * test shares one plug-in instance started once from a Kills.yml that seeds four players, so
 * counts written by one test stay on disk for the rest; tests that change counts use player IDs of
 * their own to keep them apart.
 */
package me.cyvafen.ultradarksurvival;

import static org.junit.jupiter.api.Assertions.*;
import static org.bukkit.potion.PotionEffectType.*;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.*;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryCustom;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

import net.minecraft.server.v1_8_R3.DispenserRegistry;

/** The players' jobs, through the plug-in as the server joins it; player 0xNN starts with NN kills. */
class JobsIT {
	/**
	 * Prefix the plug-in puts before a killer's display name; tests build tagged names by
	 * prepending it once or twice.
	 */
	static final String PK = ChatColor.RED + "[PK] ";

	@BeforeAll
	static void start() throws Exception {
		// Each key is the string form of new UUID(0, 0xNN), e.g. 0x20 gives
		// 00000000-0000-0000-0000-000000000020, so the hex digits of a player ID equal its seeded
		// kill count.
		String yml = "";
		for (String n : new String[] {"10", "20", "40", "60"}) {
			yml += "00000000-0000-0000-0000-0000000000" + n + ":\n  kills: " + n + "\n";
		}
		Harness.start(yml);
	}

	/**
	 * Verification matches PotionEffect by equals, so the plug-in must give this exact type,
	 * duration and amplifier.
	 */
	static PotionEffect effect(PotionEffectType type, int amplifier) {
		return new PotionEffect(type, 999999, amplifier);
	}

	/**
	 * Reads Kills.yml afresh from disk, so it sees only counts the plug-in has saved; a missing
	 * entry reads as 0.
	 */
	static int kills(Player p) {
		return YamlConfiguration.loadConfiguration(new File(Harness.data, "Kills.yml")).getInt(p.getUniqueId() + ".kills");
	}

	/**
	 * The drop list is empty; whether a player made the kill comes only from the mocked getKiller.
	 */
	static void die(LivingEntity entity) {
		Harness.pm.callEvent(new EntityDeathEvent(entity, new ArrayList<>()));
	}

	/** Moves a player, blind or not, and checks how many effects were given. */
	static Player move(Player p, boolean blind, int effects) {
		// Only BLINDNESS is stubbed; any other hasPotionEffect call gets Mockito's default false.
		when(p.hasPotionEffect(BLINDNESS)).thenReturn(blind);
		Harness.pm.callEvent(new PlayerMoveEvent(p, p.getLocation(), p.getLocation()));
		// Counts every addPotionEffect on this mock, so each check needs a fresh player.
		verify(p, times(effects)).addPotionEffect(any(PotionEffect.class), anyBoolean());
		return p;
	}

	@Test
	void joinBlinds() {
		Player p = Harness.player(1, "Steve");
		Harness.pm.callEvent(new PlayerJoinEvent(p, "joined"));
		verify(p).addPotionEffect(effect(BLINDNESS, 1), true);
	}

	@Test
	void moveSlowsByKillsWeakensPkAndRestoresBlindness() {
		// Player 1 has no seeded kills: unblinded it gets blindness back, blinded it gets nothing.
		// 0x20 with 20 kills gets SLOW 1, 0x40 with 40 gets SLOW 1 and 2, 0x60 with 60 gets three
		// effects including SLOW 3, and a PK-tagged name adds WEAKNESS.
		verify(move(Harness.player(1, "Steve"), false, 1)).addPotionEffect(effect(BLINDNESS, 1), true);
		move(Harness.player(1, "Steve"), true, 0);
		verify(move(Harness.player(0x20, "Steve"), true, 1)).addPotionEffect(effect(SLOW, 1), true);
		Player p = move(Harness.player(0x40, "Steve"), true, 2);
		verify(p).addPotionEffect(effect(SLOW, 1), true);
		verify(p).addPotionEffect(effect(SLOW, 2), true);
		verify(move(Harness.player(0x60, "Steve"), true, 3)).addPotionEffect(effect(SLOW, 3), true);
		verify(move(Harness.player(1, PK + "Steve"), true, 1)).addPotionEffect(effect(WEAKNESS, 1), true);
	}

	@Test
	void mobKillCountsAndSoundsWithoutBroadcast() {
		// Other tests may broadcast on the shared server mock first, so its earlier calls are
		// cleared before the never() check.
		clearInvocations(Harness.server);
		Player killer = Harness.player(2, "Killer");
		Zombie mob = mock(Zombie.class);
		when(mob.getKiller()).thenReturn(killer);
		die(mob);
		die(mob);
		assertEquals(2, kills(killer));
		// The stubbed location returns the same Location and World mock each time, so both deaths'
		// sounds land on one world.
		verify(killer.getLocation().getWorld(), times(2)).playSound(killer.getLocation(), Sound.ENDERMAN_TELEPORT, 10f, 5f);
		verify(Harness.server, never()).broadcastMessage(anyString());
	}

	@Test
	void playerKillResetsVictimTagsKillerAndBroadcasts() {
		Player killer = Harness.player(3, "Killer");
		Player victim = Harness.player(0x10, "Victim");
		// Victim 0x10 starts at 10 kills; a death with no killer leaves them and broadcasts
		// nothing about the victim.
		die(victim);
		assertEquals(10, kills(victim));
		verify(Harness.server, never()).broadcastMessage(contains("Victim"));
		when(victim.getKiller()).thenReturn(killer);
		die(victim);
		assertEquals(0, kills(victim));
		assertEquals(1, kills(killer));
		assertEquals(PK + "Killer", killer.getDisplayName());
		verify(Harness.server).broadcastMessage(ChatColor.AQUA + "System > " + PK + "Killer" + ChatColor.AQUA + " has killed Victim");
	}

	@Test
	void statsShowsKills() {
		Player p = Harness.player(0x40, "Steve");
		Harness.commands.dispatch(p, "stats");
		InOrder order = inOrder(p);
		order.verify(p).sendMessage("<-------> Steve <------->");
		order.verify(p).sendMessage("");
		order.verify(p).sendMessage(ChatColor.AQUA + "Current Kills: " + ChatColor.WHITE + 40);
		// Player 9 has no entry in Kills.yml, so the command shows 0.
		Harness.commands.dispatch(p = Harness.player(9, "New"), "stats");
		verify(p).sendMessage(ChatColor.AQUA + "Current Kills: " + ChatColor.WHITE + 0);
	}

	/** Runs /pk reset for a player holding the given diamond stacks, and returns the inventory. */
	static PlayerInventory pkReset(Player p, int... diamondStacks) {
		// Bootstraps the server registries that the real CraftBukkit inventory and item stacks
		// rely on.
		DispenserRegistry.c();
		// CraftInventoryCustom is not a PlayerInventory, so a mock of that type forwards each call
		// to a real 36-slot inventory, giving real add, remove and contains behaviour.
		PlayerInventory inventory = mock(PlayerInventory.class, delegatesTo(new CraftInventoryCustom(p, 36)));
		// Stack i goes into slot i.
		for (int i = 0; i < diamondStacks.length; i++) {
			inventory.setItem(i, new ItemStack(Material.DIAMOND, diamondStacks[i]));
		}
		when(p.getInventory()).thenReturn(inventory);
		Harness.commands.dispatch(p, "pk reset");
		return inventory;
	}

	@Test
	void pkResetTakesFourDiamondsAndOneTag() {
		// Stacks of 3 and 7 hold 10 diamonds; paying 4 leaves 6, and only one of the two tags is
		// stripped.
		Player p = Harness.player(4, PK + PK + "Steve");
		PlayerInventory inventory = pkReset(p, 3, 7);
		assertTrue(inventory.contains(Material.DIAMOND, 6) && !inventory.contains(Material.DIAMOND, 7));
		assertEquals(PK + "Steve", p.getDisplayName());
		verify(p).sendMessage(ChatColor.AQUA + "System > PK Status Removed !");
		verify(p).removePotionEffect(WEAKNESS);
		// With only 3 diamonds the reset is refused, leaving inventory and tag as they were.
		p = Harness.player(4, PK + "Steve");
		inventory = pkReset(p, 3);
		assertTrue(inventory.contains(Material.DIAMOND, 3));
		assertEquals(PK + "Steve", p.getDisplayName());
		verify(p).sendMessage(ChatColor.AQUA + "System > You need 4 Diamond to Remove the PK Status !");
	}
}
