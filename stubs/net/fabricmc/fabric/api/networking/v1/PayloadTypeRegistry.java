// Stand-in for Fabric API's payload type registry; the local connection hands payloads over as
// objects, so it needs no codec.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY = new PayloadTypeRegistry();

    public static PayloadTypeRegistry playC2S() { return PLAY; }
    public static PayloadTypeRegistry playS2C() { return PLAY; }
    public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<class_2540, T> codec) {}
}
