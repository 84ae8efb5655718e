// Stand-in for Minecraft's client, which the host fills.
package net.minecraft;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	public class_638 field_1687;
	public class_746 field_1724;
	public class_3244 connection;

	public static class_310 method_1551() { return INSTANCE; }
	public class_3244 method_1562() { return connection; }
}
