// Stand-in for Fabric API's client connection events.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;

public final class ClientPlayConnectionEvents {
	public static final Event<BiConsumer<class_3244, class_310>> DISCONNECT = new Event<>();
}
