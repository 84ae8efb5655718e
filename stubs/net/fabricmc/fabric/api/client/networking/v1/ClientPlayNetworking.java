// Stand-in for Fabric API's client networking; what it sends reaches the server at once.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

@SuppressWarnings("unchecked")
public final class ClientPlayNetworking {
	private static final Map<Object, PlayPayloadHandler<class_8710>> receivers = new HashMap<>();

	public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, class_310 client); }

	public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type,
			PlayPayloadHandler<T> handler) {
		receivers.put(type, (PlayPayloadHandler<class_8710>) handler);
	}

	public static boolean canSend(class_8710.class_9154<?> type) {
		return class_310.method_1551().method_1562() != null && ServerPlayNetworking.RECEIVERS.containsKey(type);
	}

	/**
	 * Calls the server's receiver at once on this thread, where Fabric sends the payload over the
	 * connection.
	 */
	public static void send(class_8710 payload) {
		var connection = class_310.method_1551().method_1562();
		if (connection != null) ServerPlayNetworking.RECEIVERS.get(payload.method_56479())
				.receive(payload, new ServerPlayNetworking.Context(connection.field_14140));
	}

	/** The host calls this as each client tick starts. */
	public static void deliver() {
		var client = class_310.method_1551();
		for (class_8710 payload; client.method_1562() != null && (payload = client.method_1562().queue.poll()) != null; )
			receivers.get(payload.method_56479()).receive(payload, client);
	}
}
