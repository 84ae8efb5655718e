package com.calnotro.legacyfreecam.api;

/** Camera features that the server's policy allows or denies. */
public enum Feature {
    CAMERA(true),
    CUSTOM_SPEED(true),
    UNLOADED_CHUNKS(false);

    private final boolean enabledByDefault;

    Feature(boolean enabledByDefault) { this.enabledByDefault = enabledByDefault; }

    public boolean enabledByDefault() { return enabledByDefault; }
}
