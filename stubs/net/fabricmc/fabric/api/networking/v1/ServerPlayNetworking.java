// Stand-in for Fabric API's server networking; what it sends waits in the connection's queue.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;

import net.minecraft.*;

@SuppressWarnings("unchecked")
public final class ServerPlayNetworking {
	public static final Map<Object, PlayPayloadHandler<class_8710>> RECEIVERS = new HashMap<>();

	public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }
	public record Context(class_3222 player) {}

	public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type,
			PlayPayloadHandler<T> handler) {
		RECEIVERS.put(type, (PlayPayloadHandler<class_8710>) handler);
	}

	public static void send(class_3222 player, class_8710 payload) {
		var connection = class_310.method_1551().method_1562();
		// Queues the payload for deliver and drops payloads for other players, where Fabric sends
		// to that player's connection.
		if (connection != null && connection.field_14140 == player) connection.queue.add(payload);
	}
}
