/*
 * Raw control bytes travel on the legacyfreecam:control payload type. Decoding takes the entire
 * readable buffer as the message and rejects bad sizes, and encoding writes the bytes back
 * unchanged.
 */
package com.calnotro.legacyfreecam.fabric;

import io.netty.handler.codec.DecoderException;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ControlPayload implements class_8710 {
	public static final class_8710.class_9154<ControlPayload> TYPE =
			new class_8710.class_9154<>(class_2960.method_60655("legacyfreecam", "control"));
	public static final class_9139<class_2540, ControlPayload> CODEC =
			new class_9139<>() {
				@Override public ControlPayload decode(class_2540 buf) {
					int len = buf.readableBytes();
					// Only 2 to 30 readable bytes are accepted; anything else throws
					// DecoderException before allocation.
					if (len < 2 || len > 30) throw new DecoderException("Invalid LegacyFreecam payload length");
					byte[] data = new byte[len];
					buf.method_52979(data);
					return new ControlPayload(data);
				}
				@Override public void encode(class_2540 buf, ControlPayload payload) {
					buf.method_52983(payload.data);
				}
			};
	private final byte[] data;
	/**
	 * The array is stored by reference, not copied.
	 */
	public ControlPayload(byte[] data) { this.data = data; }
	public byte[] data() { return data; }
	@Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
