package com.calnotro.legacyfreecam.client;

import net.minecraft.class_124;
import net.minecraft.class_2561;

/** Formats policy hints shown in option tooltips. */
public final class PolicyText {
    private PolicyText() {}

    public static class_2561 hint(String key) {
        return class_2561.method_43471(key).method_27692(class_124.field_1080);
    }
}
