/*
 * Runs the mod on the host of one local connection. The static block registers both entrypoints
 * once. play restarts the server with the given settings and joins it. The host tests press the
 * camera key through Freecam and read isEnabled after LocalGame ticks. That state is static and
 * shared, so each host test begins with play.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import com.calnotro.legacyfreecam.api.*;
import com.calnotro.legacyfreecam.client.*;
import com.calnotro.legacyfreecam.client.mixin.PolicyTooltipMixin;
import com.calnotro.legacyfreecam.fabric.*;
import com.calnotro.legacyfreecam.protocol.*;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.DecoderException;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import net.xolt.freecam.Freecam;
import net.xolt.freecam.tripod.TripodSlot;
import net.xolt.freecam.util.FreeCamera;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class LocalGameTest {
	static final FreeCamera camera = new FreeCamera(8, 64, 8);

	static {
		new FabricServer().onInitialize();
		new FabricClient().onInitializeClient();
	}

	/** Restarts the server with these settings, then joins it. */
	static void play(String settings) throws Exception {
		LocalGame.stopServer();
		var file = Files.writeString(Files.createDirectories(Path.of("config")).resolve("legacyfreecam.properties"), settings);
		LocalGame.startServer();
		Files.delete(file);
		LocalGame.join();
		LocalGame.tick();
		// Two ticks finish the handshake, because whatever the server sends waits in the
		// connection's queue until a tick delivers it.
		LocalGame.tick();
	}

	static boolean press() {
		Freecam.toggle();
		LocalGame.tick();
		return Freecam.isEnabled();
	}

	@Test void tripodCameraTurnsOnAtTheTickAfterTheGrantAndOffAtTheNextPress() throws Exception {
		play("");
		Freecam.toggleTripod(TripodSlot.TWO);
		assertFalse(Freecam.isEnabled());
		LocalGame.tick();
		assertTrue(Freecam.isEnabled());
		Freecam.toggleTripod(TripodSlot.TWO);
		assertFalse(Freecam.isEnabled());
		// Toggling twice before the grant arrives leaves the camera off after the tick, and only
		// the press after that turns it on.
		Freecam.toggle();
		assertFalse(press());
		assertTrue(press());
		LocalGame.leave();
		assertFalse(Freecam.isEnabled());
	}

	@Test void serverSettingsAndDeathDenyTheCamera() throws Exception {
		play("camera=false");
		assertFalse(press());
		play("unloaded_chunks=true");
		// The offset moves the camera from z 8 to z 48, whose box from 47.7 to 48.3 reaches chunk
		// 3, which is not loaded; once unloaded_chunks is allowed, that move passes.
		assertTrue(CameraGuard.canMove(camera, new class_243(0, 0, 40)));
		assertTrue(press());
		Freecam.MC.connection.field_14140.dead = true;
		// The server tick runs before delivery, so the Grant(0) for the dead player lands in this
		// same tick.
		LocalGame.tick();
		assertFalse(Freecam.isEnabled());
		assertFalse(press());
	}

	@Test void cameraStopsOnAWorldChangeABrokenPayloadOrWhenTheChannelOpens() throws Exception {
		play("");
		assertTrue(press());
		Freecam.MC.field_1687 = new class_638();
		LocalGame.tick();
		assertFalse(Freecam.isEnabled());
		assertTrue(press());
		// Version 1 with kind 9 fails Wire's kind check, and the test expects that to stop the
		// camera and set NONE without a tick.
		ClientRuntime.receive(new byte[] {1, 9});
		assertFalse(Freecam.isEnabled());
		assertEquals(Policy.NONE, ClientRuntime.policy());
		LocalGame.leave();
		// Without the server receiver the client can't send, so this join runs unmanaged and the
		// camera starts at once; putting the receiver back stops the camera at the next tick.
		var receiver = ServerPlayNetworking.RECEIVERS.remove(ControlPayload.TYPE);
		play("");
		Freecam.toggle();
		assertTrue(Freecam.isEnabled());
		ServerPlayNetworking.RECEIVERS.put(ControlPayload.TYPE, receiver);
		LocalGame.tick();
		assertFalse(Freecam.isEnabled());
	}

	@Test void cameraSpeedAndOptionsFollowThePolicy() throws Exception {
		play("");
		assertTrue(CameraGuard.canMove(camera, new class_243(0, 64, 0)));
		// From the player at 8, 64, 8, rising by 64 is exactly the default limit and passes, while
		// rising by 64.01 goes over it.
		assertFalse(CameraGuard.canMove(camera, new class_243(0, 64.01, 0)));
		assertFalse(CameraGuard.canMove(camera, new class_243(0, 0, 40)));
		assertEquals(10, ClientRuntime.speed(20));
		assertEquals(0, ClientRuntime.speed(Double.NaN));
		play("custom_speed=false");
		assertEquals(1, ClientRuntime.speed(5));
		PolicyTooltipMixin entry = new PolicyTooltipMixin() {};
		var append = PolicyTooltipMixin.class.getDeclaredMethod("appendPolicy", CallbackInfoReturnable.class);
		append.setAccessible(true);
		for (Feature feature : Feature.values()) {
			entry.restrict(feature);
			var tooltip = new CallbackInfoReturnable<Optional<class_2561[]>>("getTooltip", true, Optional.empty());
			// appendPolicy is private, so it is called by reflection; the denied hint is expected
			// for each feature the policy denies, which here is every feature but CAMERA.
			append.invoke(entry, tooltip);
			assertArrayEquals(feature == Feature.CAMERA ? null : new class_2561[] {
					PolicyText.hint("legacyfreecam.policy.denied")}, tooltip.getReturnValue().orElse(null));
		}
		Freecam.MC.field_1687 = null;
		assertTrue(ClientRuntime.canEdit(Feature.UNLOADED_CHUNKS));
		assertEquals("legacyfreecam.policy.optional", ClientRuntime.policyHint(Feature.CAMERA));
		assertEquals("legacyfreecam.policy.required", ClientRuntime.policyHint(Feature.UNLOADED_CHUNKS));
	}

	@Test void protocolRefusesBadBytesAndTakesOnlyThePendingGrantUntilTheTimeout() {
		for (Packet packet : List.of(new Packet.Hello(), new Packet.Settings(new Policy(5, 32.5, 2)),
				new Packet.Request(3), new Packet.Grant(255)))
			assertEquals(packet, Wire.decode(Wire.encode(packet)));
		for (byte[] bad : new byte[][] {{2, 0}, {1, 4}, {1, 2}, {1, 0, 0}})
			assertThrows(IllegalArgumentException.class, () -> Wire.decode(bad));
		assertThrows(DecoderException.class,
				() -> ControlPayload.CODEC.decode(new class_2540(Unpooled.wrappedBuffer(new byte[31]))));
		var session = new ClientSession(packet -> {});
		session.connect(true, 0);
		session.receive(new Packet.Settings(Policy.DEFAULT), 0);
		session.enter(2, 0);
		session.receive(new Packet.Grant(1), 0);
		assertEquals(0, session.granted());
		// 100 - 0 is not over TIMEOUT_TICKS, so the pending mode 2 survives and this Grant(2) is
		// taken.
		session.tick(100);
		session.receive(new Packet.Grant(2), 0);
		session.enter(3, 0);
		// Mode 3 was requested at tick 0 and is dropped at tick 101, so nothing is pending and
		// Grant(3) is ignored.
		session.tick(101);
		session.receive(new Packet.Grant(3), 0);
		assertEquals(2, session.granted());
	}
}
