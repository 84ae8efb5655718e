// Stand-in for Minecraft's packet buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
	/**
	 * Wraps a ByteBuf, where Minecraft's buffer extends one.
	 */
	private final ByteBuf buf;

	public class_2540(ByteBuf buf) { this.buf = buf; }

	public int readableBytes() { return buf.readableBytes(); }
	public void method_52979(byte[] data) { buf.readBytes(data); }
	public void method_52983(byte[] data) { buf.writeBytes(data); }
}
