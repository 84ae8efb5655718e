// Stand-in for Minecraft's client player.
package net.minecraft;

public class class_746 {
	/**
	 * Fixed at construction, so this player never moves.
	 */
	private final double x, y, z;
	public boolean dead;

	public class_746(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public double method_23317() { return x; }
	public double method_23318() { return y; }
	public double method_23321() { return z; }
	public boolean method_29504() { return dead; }
	public class_238 method_5829() { return new class_238(x - 0.3, z - 0.3, x + 0.3, z + 0.3); }
}
