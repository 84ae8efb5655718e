/*
 * Converts packets to bytes and back: byte 0 is version 1, byte 1 is the kind (0 Hello, 1
 * Settings, 2 Request, 3 Grant), and the kind's fields follow, with doubles big-endian. decode
 * checks the version, the kind and the exact length from LENGTHS before reading anything, and
 * throws IllegalArgumentException on any mismatch.
 */
package com.calnotro.legacyfreecam.protocol;

import com.calnotro.legacyfreecam.api.Policy;

import java.nio.ByteBuffer;

/** Byte format of the packets: the version, the kind, then the kind's fields. */
public final class Wire {
	private static final byte VERSION = 1;
	/** Lengths of Hello, Settings, Request and Grant. */
	private static final int[] LENGTHS = {2, 19, 3, 3};

	private Wire() {}

	public static byte[] encode(Packet packet) {
		// Only the low 8 bits of features and mode are written, and decode reads them back
		// unsigned, so 255 survives a round trip but 256 comes back as 0.
		if (packet instanceof Packet.Settings settings) return header(1).put((byte) settings.policy().features())
				.putDouble(settings.policy().maxDistance()).putDouble(settings.policy().maxSpeed()).array();
		if (packet instanceof Packet.Request request) return header(2).put((byte) request.mode()).array();
		if (packet instanceof Packet.Grant grant) return header(3).put((byte) grant.mode()).array();
		return header(0).array();
	}

	public static Packet decode(byte[] data) {
		if (data.length < 2 || data[0] != VERSION) throw new IllegalArgumentException("Unsupported version");
		if (data[1] < 0 || data[1] >= LENGTHS.length) throw new IllegalArgumentException("Unknown kind " + data[1]);
		// A Settings packet, for example, must be exactly 2 + 1 + 8 + 8 = 19 bytes.
		if (data.length != LENGTHS[data[1]]) throw new IllegalArgumentException("Invalid length " + data.length);
		ByteBuffer in = ByteBuffer.wrap(data, 2, data.length - 2);
		return switch (data[1]) {
			case 0 -> new Packet.Hello();
			case 1 -> new Packet.Settings(new Policy(in.get() & 0xFF, in.getDouble(), in.getDouble()));
			case 2 -> new Packet.Request(in.get() & 0xFF);
			default -> new Packet.Grant(in.get() & 0xFF);
		};
	}

	private static ByteBuffer header(int kind) { return ByteBuffer.allocate(LENGTHS[kind]).put(VERSION).put((byte) kind); }
}
