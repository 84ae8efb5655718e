// Stand-in for the camera mod's detached camera entity.
package net.xolt.freecam.util;

import net.minecraft.class_746;

public class FreeCamera extends class_746 {
	public FreeCamera(double x, double y, double z) { super(x, y, z); }
}
