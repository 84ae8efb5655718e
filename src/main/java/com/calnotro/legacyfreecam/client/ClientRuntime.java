/*
 * Driven by the client tick, this keeps Freecam's enabled state in step with what the
 * ClientSession currently grants. Each tick it notices connection or world changes by identity and
 * tears the camera down when they happen. It starts the handshake once the transport can send, and
 * turns Freecam off whenever the grant drops to zero. When entry has to wait for permission, the
 * mode is held in requested until the grant matches it, and the camera is then toggled on. All
 * state is static, so there is a single runtime per client.
 */
package com.calnotro.legacyfreecam.client;

import com.calnotro.legacyfreecam.api.Feature;
import com.calnotro.legacyfreecam.api.Policy;
import com.calnotro.legacyfreecam.protocol.ClientSession;
import com.calnotro.legacyfreecam.protocol.Wire;

import java.util.ServiceLoader;

import net.xolt.freecam.Freecam;
import net.xolt.freecam.tripod.TripodSlot;

/** Keeps access decisions, server permission, and camera cleanup synchronized. */
public final class ClientRuntime {
    /**
     * The first ServiceLoader provider is used. If no ClientTransport is registered,
     * iterator().next() throws NoSuchElementException and class initialization fails.
     */
    private static final ClientTransport transport = loadTransport();
    /**
     * The session's outgoing packets are encoded by Wire and handed to the transport as raw bytes.
     */
    private static final ClientSession session = new ClientSession(
            packet -> transport.send(Wire.encode(packet)));
    /**
     * connection and world hold the last seen objects and are compared with != only, to detect a
     * new connection or world.
     */
    private static Object connection;
    private static Object world;
    /**
     * This counter serves as the clock passed to every session call.
     */
    private static long tick;
    /**
     * requested holds the mode awaiting a grant, or 0 for none. 1 is plain freecam, and larger
     * values pick TripodSlot.values()[mode - 1].
     */
    private static int requested;
    private static boolean initialized;

    private ClientRuntime() {}

    private static ClientTransport loadTransport() {
        return ServiceLoader.load(ClientTransport.class).iterator().next();
    }

    public static void tick() {
        // The transport is initialized lazily on the first tick, exactly once.
        if (!initialized) {
            transport.initialize();
            initialized = true;
        }
        tick++;
        Object current = Freecam.MC.method_1562();
        // A new connection invalidates all permission state, so the session is reset and any
        // waiting request is dropped.
        if (connection != current) {
            stop();
            session.reset();
            connection = current;
            requested = 0;
        }
        // A world change only stops the camera; the session and its grant survive.
        if (world != Freecam.MC.field_1687) {
            stop();
            world = Freecam.MC.field_1687;
        }
        if (current == null || Freecam.MC.field_1724 == null || Freecam.MC.field_1687 == null) return;
        // The camera is stopped before connecting so that it never stays on across a fresh
        // handshake.
        if (!session.managed() && transport.available()) {
            stop();
            session.connect(true, tick);
        }
        session.tick(tick);
        if (Freecam.isEnabled() && session.granted() == 0) stop();
        // Deferred entry happens here. For example, with requested=3, once granted() returns 3 the
        // camera toggles tripod slot index 2. requested is cleared first because enter treats a
        // nonzero value as outstanding and would exit instead.
        if (requested != 0 && session.granted() == requested && !Freecam.isEnabled()) {
            int mode = requested;
            requested = 0;
            if (mode == 1) Freecam.toggle();
            else Freecam.toggleTripod(TripodSlot.values()[mode - 1]);
        }
        // If nothing is pending and nothing is granted, the request was not honoured, so it is
        // dropped.
        if (session.pending() == 0 && session.granted() == 0) requested = 0;
    }

    /**
     * This returns true only when the session grants the mode at once. Otherwise it records the
     * pending mode and returns false. A second call while a request is waiting cancels it through
     * exit. It is refused with no player or world, or when method_29504 holds.
     */
    public static boolean enter(int mode) {
        if (Freecam.MC.field_1724 == null || Freecam.MC.field_1687 == null
                || Freecam.MC.field_1724.method_29504()) return false;
        if (requested != 0) {
            exit();
            return false;
        }
        if (session.enter(mode, tick)) {
            VoicePrivacy.enter(session.policy());
            requested = 0;
            return true;
        }
        requested = session.pending();
        return false;
    }

    /**
     * Unlike stop, this leaves Freecam's enabled state untouched.
     */
    public static void exit() {
        VoicePrivacy.exit();
        session.exit();
        requested = 0;
    }

    /**
     * Clearing connection and world makes the next tick compare against null.
     */
    public static void disconnect() {
        stop();
        session.reset();
        connection = null;
        world = null;
        requested = 0;
    }

    public static void receive(byte[] data) {
        // A payload that Wire cannot decode is answered with session.reject() rather than
        // propagating the exception.
        try { session.receive(Wire.decode(data), tick); }
        catch (IllegalArgumentException ex) { session.reject(); }
        if (Freecam.isEnabled() && session.granted() == 0) stop();
    }

    private static void stop() {
        if (Freecam.isEnabled()) Freecam.forceDisable();
        VoicePrivacy.exit();
        session.exit();
        requested = 0;
    }

    public static boolean allows(Feature feature) { return session.policy().allows(feature); }
    /**
     * With no world loaded every option is editable. In a world both CAMERA and the feature must
     * be allowed, since && binds before ||.
     */
    public static boolean canEdit(Feature feature) {
        return Freecam.MC.field_1687 == null || allows(Feature.CAMERA) && allows(feature);
    }
    public static String policyHint(Feature feature) {
        if (Freecam.MC.field_1687 == null)
            return feature.enabledByDefault() ? "legacyfreecam.policy.optional"
                    : "legacyfreecam.policy.required";
        // A null result means no hint is shown.
        return canEdit(feature) ? null : "legacyfreecam.policy.denied";
    }
    public static Policy policy() { return session.policy(); }
    /** Without the custom-speed permission the default speed is used; the result is capped by policy. */
    public static double speed(double requested) {
        double speed = allows(Feature.CUSTOM_SPEED) ? requested : 1.0;
        // For example, with CUSTOM_SPEED allowed, a request of 2.5 and maxSpeed 2.0, the result is
        // 2.0. NaN, infinite or negative speeds yield 0.
        return Double.isFinite(speed) && speed >= 0 ? Math.min(speed, policy().maxSpeed()) : 0;
    }
}
