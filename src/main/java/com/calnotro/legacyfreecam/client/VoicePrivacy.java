package com.calnotro.legacyfreecam.client;

import com.calnotro.legacyfreecam.api.Policy;

/** The policy in force while the camera is on, for a voice chat add-on; null while off. */
public final class VoicePrivacy {
    /**
     * Volatile, so a reader on another thread sees each enter and exit without a lock.
     */
    private static volatile Policy active;

    private VoicePrivacy() {}

    public static void enter(Policy policy) { active = policy; }
    public static void exit() { active = null; }
    public static Policy active() { return active; }
}
