// Stand-in for the game host: does Minecraft's and Fabric Loader's part on one local connection,
// and presses the camera key once the server's policy has arrived.
package example;

import com.calnotro.legacyfreecam.api.Policy;
import com.calnotro.legacyfreecam.client.ClientRuntime;
import com.calnotro.legacyfreecam.fabric.FabricClient;
import com.calnotro.legacyfreecam.fabric.FabricServer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import net.xolt.freecam.Freecam;

public final class LocalGame {
    public static final MinecraftServer SERVER = new MinecraftServer();
    private static final class_310 CLIENT = class_310.method_1551();

    public static void main(String[] args) {
        new FabricServer().onInitialize();
        new FabricClient().onInitializeClient();
        ServerLifecycleEvents.SERVER_STARTED.forEach(handler -> handler.onServerStarted(SERVER));
        join();
        for (int tick = 1; tick <= 5; tick++) {
            tick();
            System.out.println("tick " + tick + ": camera " + (Freecam.isEnabled() ? "on" : "off")
                    + ", policy " + ClientRuntime.policy());
            if (!Freecam.isEnabled() && !ClientRuntime.policy().equals(Policy.NONE)) Freecam.toggle();
        }
        leave();
        ServerLifecycleEvents.SERVER_STOPPING.forEach(handler -> handler.onServerStopping(SERVER));
    }

    /** Joins with a player at (8, 64, 8) in a world whose chunks -2 to 2 are loaded. */
    public static void join() {
        CLIENT.field_1687 = new class_638();
        for (int x = -2; x <= 2; x++)
            for (int z = -2; z <= 2; z++) CLIENT.field_1687.load(x, z);
        CLIENT.field_1724 = new class_746(8, 64, 8);
        CLIENT.connection = new class_3244();
    }

    public static void leave() {
        ClientPlayConnectionEvents.DISCONNECT.forEach(handler -> handler.onPlayDisconnect(CLIENT.connection, CLIENT));
        ServerPlayConnectionEvents.DISCONNECT.forEach(handler -> handler.onPlayDisconnect(CLIENT.connection, SERVER));
        CLIENT.connection = null;
    }

    /** The server's tick, then the client's, which starts with what the server sent. */
    public static void tick() {
        ServerTickEvents.END_SERVER_TICK.forEach(handler -> handler.onEndTick(SERVER));
        ClientPlayNetworking.deliver();
        ClientTickEvents.END_CLIENT_TICK.forEach(handler -> handler.onEndTick(CLIENT));
    }
}
