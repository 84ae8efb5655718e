// Stand-in for Minecraft's bounding box, its horizontal extent only.
package net.minecraft;

public class class_238 {
	public final double field_1323, field_1321, field_1320, field_1324;

	public class_238(double minX, double minZ, double maxX, double maxZ) {
		field_1323 = minX; field_1321 = minZ; field_1320 = maxX; field_1324 = maxZ;
	}

	/**
	 * Ignores the offset's y, which Minecraft's box also shifts.
	 */
	public class_238 method_18804(class_243 offset) {
		return new class_238(field_1323 + offset.field_1352, field_1321 + offset.field_1350,
				field_1320 + offset.field_1352, field_1324 + offset.field_1350);
	}
}
