package com.calnotro.legacyfreecam.api;

import java.util.Arrays;
import java.util.function.Predicate;

/** The server's camera policy: one bit per feature ordinal, and the distance and speed limits. */
public record Policy(int features, double maxDistance, double maxSpeed) {
	public static final Policy NONE = new Policy(0, 0, 0);
	public static final Policy DEFAULT = of(Feature::enabledByDefault, 64, 10);

	public static Policy of(Predicate<Feature> allowed, double maxDistance, double maxSpeed) {
		// Each allowed feature sets bit 1 << ordinal, so DEFAULT gives 1 + 2 = 3. Wire sends this
		// as one byte, which holds eight features at most.
		return new Policy(Arrays.stream(Feature.values()).filter(allowed).mapToInt(feature -> 1 << feature.ordinal())
				.sum(), maxDistance, maxSpeed);
	}

	public boolean allows(Feature feature) { return (features & 1 << feature.ordinal()) != 0; }
}
