/*
 * Two checks gate camera positions. canPlace tests a single point: a world and player must exist,
 * the point must be within the policy's maxDistance of the player, and unless UNLOADED_CHUNKS is
 * allowed the nearby chunks must be loaded. canMove runs canPlace on the destination and then also
 * checks the chunks covered by a box computed from the camera and the delta.
 */
package com.calnotro.legacyfreecam.client;

import com.calnotro.legacyfreecam.api.Feature;
import com.calnotro.legacyfreecam.protocol.CameraBounds;

import net.minecraft.class_238;
import net.minecraft.class_243;
import net.xolt.freecam.Freecam;
import net.xolt.freecam.util.FreeCamera;

/** Confines the detached camera to the allowed distance from the player and to loaded chunks. */
public final class CameraGuard {
    private CameraGuard() {}

    public static boolean canPlace(double x, double y, double z) {
        if (Freecam.MC.field_1687 == null || Freecam.MC.field_1724 == null
                || !CameraBounds.withinRange(x, y, z,
                Freecam.MC.field_1724.method_23317(), Freecam.MC.field_1724.method_23318(),
                Freecam.MC.field_1724.method_23321(), ClientRuntime.policy().maxDistance())) return false;
        // Chunks are checked over a square 0.3 each side of the point. For example, x=10, z=-5
        // tests 9.7..10.3 by -5.3..-4.7, so a point near a chunk edge needs both neighbouring
        // chunks loaded.
        return ClientRuntime.allows(Feature.UNLOADED_CHUNKS) || CameraBounds.loaded(x - 0.3, z - 0.3,
                x + 0.3, z + 0.3,
                (cx, cz) -> Freecam.MC.field_1687.method_2935().method_12123(cx, cz));
    }

    public static boolean canMove(FreeCamera camera, class_243 delta) {
        if (!canPlace(camera.method_23317() + delta.field_1352, camera.method_23318() + delta.field_1351,
                camera.method_23321() + delta.field_1350)) return false;
        // canPlace has already handled range and the null world and player, so with unloaded
        // chunks allowed nothing more needs checking.
        if (ClientRuntime.allows(Feature.UNLOADED_CHUNKS)) return true;
        class_238 box = camera.method_5829().method_18804(delta);
        // The four box fields go in the same min/min/max/max order canPlace uses for its square.
        // The lambda can use field_1687 without a null check because canPlace already returned
        // false when it was null.
        return CameraBounds.loaded(box.field_1323, box.field_1321, box.field_1320, box.field_1324,
                (cx, cz) -> Freecam.MC.field_1687.method_2935().method_12123(cx, cz));
    }
}
