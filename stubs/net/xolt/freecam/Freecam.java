// Stand-in for the camera mod: its camera's state, and key presses that ask ClientRuntime.
package net.xolt.freecam;

import com.calnotro.legacyfreecam.client.ClientRuntime;

import net.minecraft.class_310;
import net.xolt.freecam.tripod.TripodSlot;

public final class Freecam {
	public static final class_310 MC = class_310.method_1551();
	private static boolean enabled;

	public static boolean isEnabled() { return enabled; }
	public static void toggle() { toggleTripod(TripodSlot.NONE); }
	public static void forceDisable() { enabled = false; }

	public static void toggleTripod(TripodSlot slot) {
		if (enabled) ClientRuntime.exit();
		enabled = !enabled && ClientRuntime.enter(slot.ordinal() + 1);
	}
}
