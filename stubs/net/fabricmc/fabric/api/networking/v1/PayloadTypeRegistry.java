// Stand-in for Fabric API's payload type registry; the local connection needs no codec.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.*;

public final class PayloadTypeRegistry {
	public static PayloadTypeRegistry playC2S() { return new PayloadTypeRegistry(); }
	public static PayloadTypeRegistry playS2C() { return new PayloadTypeRegistry(); }
	/**
	 * Registers nothing, unlike Fabric.
	 */
	public void register(class_8710.class_9154<?> type, class_9139<class_2540, ?> codec) {}
}
