// Stand-in for Fabric API's server connection events.
package net.fabricmc.fabric.api.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
	/**
	 * These are plain BiConsumers here, not Fabric's Disconnect callback.
	 */
	public static final Event<BiConsumer<class_3244, MinecraftServer>> DISCONNECT = new Event<>();
}
