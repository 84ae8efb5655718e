package com.calnotro.legacyfreecam.api;

/** The server's camera policy: one bit per feature ordinal, and the distance and speed limits. */
public record Policy(int features, double maxDistance, double maxSpeed) {
    public static final Policy NONE = new Policy(0, 0, 0);
    public static final Policy DEFAULT = new Policy(defaultFeatures(), 64, 10);

    public boolean allows(Feature feature) { return (features & 1 << feature.ordinal()) != 0; }

    private static int defaultFeatures() {
        int features = 0;
        for (Feature feature : Feature.values())
            if (feature.enabledByDefault()) features |= 1 << feature.ordinal();
        return features;
    }
}
