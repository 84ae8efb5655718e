/*
 * A Fabric server entry point registers ControlPayload for both directions and routes every server
 * event to ModServer. That covers incoming payloads, the started and stopping lifecycle,
 * end-of-tick, and player disconnects. The sender callback is handed to ModServer at start.
 */
package com.calnotro.legacyfreecam.fabric;

import com.calnotro.legacyfreecam.server.ModServer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class FabricServer implements ModInitializer {
    @Override public void onInitialize() {
        // Registration covers both directions, since the same payload type and codec carry client
        // and server messages.
        PayloadTypeRegistry.playC2S().register(ControlPayload.TYPE, ControlPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ControlPayload.TYPE, ControlPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(ControlPayload.TYPE,
                (payload, ctx) -> ModServer.receive(ctx.player(), payload.data()));
        // ModServer receives its way to send bytes only at server start, wrapped in a
        // ControlPayload for the target player.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> ModServer.start(server,
                (player, data) -> ServerPlayNetworking.send(player, new ControlPayload(data))));
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> ModServer.stop());
        ServerTickEvents.END_SERVER_TICK.register(server -> ModServer.tick());
        // The disconnecting handler's field_14140 is what ModServer.disconnect receives.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> ModServer.disconnect(handler.field_14140));
    }
}
