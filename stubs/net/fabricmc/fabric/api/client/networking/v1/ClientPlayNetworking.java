// Stand-in for Fabric API's client networking on the one local connection: what the client sends
// reaches the server's receiver at once.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_8710;

@SuppressWarnings("unchecked")
public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> receivers = new HashMap<>();

    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, class_310 client); }

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        receivers.put(type, handler);
    }

    public static boolean canSend(class_8710.class_9154<?> type) {
        return class_310.method_1551().method_1562() != null && ServerPlayNetworking.RECEIVERS.containsKey(type);
    }

    public static void send(class_8710 payload) {
        class_3244 connection = class_310.method_1551().method_1562();
        if (connection != null) ((ServerPlayNetworking.PlayPayloadHandler<class_8710>) ServerPlayNetworking.RECEIVERS
                .get(payload.method_56479())).receive(payload, new ServerPlayNetworking.Context(connection.field_14140));
    }

    /** The host calls this as a client tick starts: the client's receivers get what the server sent. */
    public static void deliver() {
        class_3244 connection = class_310.method_1551().method_1562();
        for (class_8710 payload; connection != null && (payload = connection.queue.poll()) != null; )
            ((PlayPayloadHandler<class_8710>) receivers.get(payload.method_56479())).receive(payload, class_310.method_1551());
    }
}
