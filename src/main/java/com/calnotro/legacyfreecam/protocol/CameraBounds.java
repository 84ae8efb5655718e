/*
 * Tests a camera position: withinRange compares straight-line distance with an inclusive limit,
 * and loaded asks the given Chunks about each chunk column that a horizontal box overlaps.
 */
package com.calnotro.legacyfreecam.protocol;

/** Distance and chunk tests for the camera's position. */
public final class CameraBounds {
	private CameraBounds() {}

	public interface Chunks { boolean loaded(int chunkX, int chunkZ); }

	public static boolean withinRange(double x, double y, double z, double px, double py, double pz,
			double max) {
		return Math.sqrt((x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz)) <= max;
	}

	public static boolean loaded(double minX, double minZ, double maxX, double maxZ, Chunks chunks) {
		// Flooring and then shifting by 4 rounds down to chunks of 16, so x -0.3 gives chunk -1
		// and x 15.9 gives chunk 0.
		for (int cx = (int) Math.floor(minX) >> 4; cx <= (int) Math.floor(maxX) >> 4; cx++)
			for (int cz = (int) Math.floor(minZ) >> 4; cz <= (int) Math.floor(maxZ) >> 4; cz++)
				if (!chunks.loaded(cx, cz)) return false;
		return true;
	}
}
