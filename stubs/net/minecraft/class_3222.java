// Stand-in for Minecraft's server player.
package net.minecraft;

public class class_3222 {
	public boolean dead;

	public boolean method_29504() { return dead; }
}
