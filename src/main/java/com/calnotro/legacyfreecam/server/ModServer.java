/*
 * Answers players' control packets under a policy read at start from
 * config/legacyfreecam.properties, and tracks which players hold a camera grant. Hello gets the
 * policy as Settings, and a non-zero Request gets a Grant of its own mode or of 0. tick revokes
 * grants where method_29504 is true. Replies go through the sender given to start, and payloads
 * that arrive before start or after stop are ignored.
 */
package com.calnotro.legacyfreecam.server;

import com.calnotro.legacyfreecam.api.Feature;
import com.calnotro.legacyfreecam.api.Policy;
import com.calnotro.legacyfreecam.protocol.Packet;
import com.calnotro.legacyfreecam.protocol.Wire;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Sends the server's policy and grants, refuses or revokes each player's camera. */
public final class ModServer {
	private static final Set<class_3222> granted = new HashSet<>();
	private static BiConsumer<class_3222, byte[]> sender;
	private static Policy policy;

	private ModServer() {}

	public static void start(MinecraftServer server, BiConsumer<class_3222, byte[]> sender) {
		Properties settings = new Properties();
		try (var in = Files.newBufferedReader(Path.of("config", "legacyfreecam.properties"))) {
			settings.load(in);
		} catch (IOException ex) {
			// Without a settings file the defaults apply.
		}
		// Each feature reads the key of its lower-case name, such as unloaded_chunks, and falls
		// back to enabledByDefault. parseBoolean turns any text other than true into false, and a
		// non-numeric max_distance or max_speed throws NumberFormatException out of start.
		policy = Policy.of(feature -> Boolean.parseBoolean(settings.getProperty(
				feature.name().toLowerCase(Locale.ROOT), "" + feature.enabledByDefault())),
				Double.parseDouble(settings.getProperty("max_distance", "" + Policy.DEFAULT.maxDistance())),
				Double.parseDouble(settings.getProperty("max_speed", "" + Policy.DEFAULT.maxSpeed())));
		// The sender is set only after the policy, so receive keeps ignoring payloads until a
		// policy exists.
		ModServer.sender = sender;
	}

	public static void receive(class_3222 player, byte[] data) {
		if (sender == null) return;
		Packet packet;
		try { packet = Wire.decode(data); }
		catch (IllegalArgumentException ex) { return; }
		if (packet instanceof Packet.Hello) send(player, new Packet.Settings(policy));
		else if (packet instanceof Packet.Request request) {
			boolean grant = request.mode() != 0 && policy.allows(Feature.CAMERA) && !player.method_29504();
			if (grant) granted.add(player);
			else granted.remove(player);
			// Request(0) only drops the grant and gets no reply, while a refused request is
			// answered with Grant(0).
			if (request.mode() != 0) send(player, new Packet.Grant(grant ? request.mode() : 0));
		}
	}

	public static void tick() {
		granted.removeIf(player -> {
			// A granted player for whom method_29504 is true gets Grant(0), so the client's grant
			// returns to 0, and the player is then removed from the set.
			if (player.method_29504()) send(player, new Packet.Grant(0));
			return player.method_29504();
		});
	}

	public static void disconnect(class_3222 player) { granted.remove(player); }

	public static void stop() {
		granted.clear();
		sender = null;
	}

	private static void send(class_3222 player, Packet packet) { sender.accept(player, Wire.encode(packet)); }
}
