// Stand-in for the game host on one local connection; it presses the camera key once the policy is in.
package example;

import com.calnotro.legacyfreecam.api.Policy;
import com.calnotro.legacyfreecam.client.ClientRuntime;
import com.calnotro.legacyfreecam.fabric.*;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.xolt.freecam.Freecam;

public final class LocalGame {
	public static final MinecraftServer SERVER = new MinecraftServer();
	private static final class_310 CLIENT = class_310.method_1551();

	public static void main(String[] args) {
		new FabricServer().onInitialize();
		new FabricClient().onInitializeClient();
		startServer();
		join();
		for (int tick = 1; tick <= 5; tick++) {
			tick();
			System.out.println("tick " + tick + ": camera " + (Freecam.isEnabled() ? "on" : "off")
					+ ", policy " + ClientRuntime.policy());
			if (!Freecam.isEnabled() && !ClientRuntime.policy().equals(Policy.NONE)) Freecam.toggle();
		}
		leave();
		stopServer();
	}

	public static void startServer() { ServerLifecycleEvents.SERVER_STARTED.forEach(handler -> handler.accept(SERVER)); }
	public static void stopServer() { ServerLifecycleEvents.SERVER_STOPPING.forEach(handler -> handler.accept(SERVER)); }

	public static void join() {
		CLIENT.field_1687 = new class_638();
		for (int x = -2; x <= 2; x++)
			for (int z = -2; z <= 2; z++) CLIENT.field_1687.load(x, z);
		CLIENT.field_1724 = new class_746(8, 64, 8);
		CLIENT.connection = new class_3244();
	}

	public static void leave() {
		ClientPlayConnectionEvents.DISCONNECT.forEach(handler -> handler.accept(CLIENT.connection, CLIENT));
		// One connection object stands in for both sides' handlers here.
		ServerPlayConnectionEvents.DISCONNECT.forEach(handler -> handler.accept(CLIENT.connection, SERVER));
		CLIENT.connection = null;
	}

	/**
	 * Both sides tick here on one thread, in this order: the server, then delivery, then the
	 * client. The game ticks the two sides apart.
	 */
	public static void tick() {
		ServerTickEvents.END_SERVER_TICK.forEach(handler -> handler.accept(SERVER));
		ClientPlayNetworking.deliver();
		ClientTickEvents.END_CLIENT_TICK.forEach(handler -> handler.accept(CLIENT));
	}
}
