/*
 * A Fabric client entry point feeds end-of-tick and disconnect events into ClientRuntime. It also
 * provides the ClientTransport operations: initialize registers the payload receiver, available
 * reports whether the server accepts the payload, and send wraps bytes in a ControlPayload.
 * ClientRuntime obtains its transport through ServiceLoader and calls initialize on its first
 * tick.
 */
package com.calnotro.legacyfreecam.fabric;

import com.calnotro.legacyfreecam.client.ClientRuntime;
import com.calnotro.legacyfreecam.client.ClientTransport;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/** Fabric networking transport for the client. */
public final class FabricClient implements ClientModInitializer, ClientTransport {
    @Override public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> ClientRuntime.tick());
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientRuntime.disconnect());
    }

    /**
     * Incoming payload bytes are handed to ClientRuntime.receive, which decodes them and rejects
     * malformed ones.
     */
    @Override public void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(ControlPayload.TYPE,
                (payload, ctx) -> ClientRuntime.receive(payload.data()));
    }

    /**
     * ClientRuntime starts the session handshake only once this returns true.
     */
    @Override public boolean available() { return ClientPlayNetworking.canSend(ControlPayload.TYPE); }
    @Override public void send(byte[] data) { ClientPlayNetworking.send(new ControlPayload(data)); }
}
