/*
 * Tracks the client's camera grant, where mode 0 means none, and sends its packets through the
 * consumer given at construction. Unmanaged, enter grants at once under DEFAULT. connect(true)
 * switches to NONE and sends Hello, so enter fails until Settings allow CAMERA; after that, enter
 * sends a Request and keeps the mode pending until a matching Grant arrives. tick drops stale
 * requests, and reset and reject clear the grant and the pending mode.
 */
package com.calnotro.legacyfreecam.protocol;

import com.calnotro.legacyfreecam.api.Feature;
import com.calnotro.legacyfreecam.api.Policy;

import java.util.function.Consumer;

/** The client's side of the control channel; unmanaged, it grants at once. */
public final class ClientSession {
	private static final long TIMEOUT_TICKS = 100;
	private final Consumer<Packet> out;
	private boolean managed;
	private Policy policy = Policy.DEFAULT;
	private int granted, pending;
	private long requestedAt;

	public ClientSession(Consumer<Packet> out) { this.out = out; }

	public void reset() {
		managed = false;
		policy = Policy.DEFAULT;
		granted = pending = 0;
	}

	public void connect(boolean managed, long tick) {
		this.managed = managed;
		if (managed) {
			policy = Policy.NONE;
			out.accept(new Packet.Hello());
		}
	}

	public boolean enter(int mode, long tick) {
		if (granted == mode) return true;
		if (!policy.allows(Feature.CAMERA)) return false;
		if (!managed) {
			granted = mode;
			return true;
		}
		pending = mode;
		requestedAt = tick;
		out.accept(new Packet.Request(mode));
		return false;
	}

	public void exit() {
		if (managed && (granted != 0 || pending != 0)) out.accept(new Packet.Request(0));
		granted = pending = 0;
	}

	public void receive(Packet packet, long tick) {
		if (packet instanceof Packet.Settings settings) policy = settings.policy();
		else if (packet instanceof Packet.Grant grant && (grant.mode() == 0 || grant.mode() == pending)) {
			granted = grant.mode();
			pending = 0;
		}
	}

	public void tick(long tick) {
		// The test is strictly greater than, so a request made at tick 0 lives through tick 100
		// and is dropped at tick 101.
		if (pending != 0 && tick - requestedAt > TIMEOUT_TICKS) pending = 0;
	}

	public void reject() {
		policy = Policy.NONE;
		granted = pending = 0;
	}

	public boolean managed() { return managed; }
	public int granted() { return granted; }
	public int pending() { return pending; }
	public Policy policy() { return policy; }
}
