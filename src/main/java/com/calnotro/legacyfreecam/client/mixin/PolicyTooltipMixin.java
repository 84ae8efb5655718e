/*
 * A mixin gives each Cloth Config tooltip entry a Feature slot through PolicyOption, so an option
 * can be tied to a server-controlled feature. When getTooltip returns, appendPolicy asks
 * ClientRuntime for a hint key for that feature and, if there is one, appends a grey translated
 * line after the existing tooltip lines. Entries with no feature set, or whose feature is
 * currently editable in a world, keep their tooltip unchanged. The target is marked @Pseudo, and
 * require = 1 makes the injection mandatory when the class is present.
 */
package com.calnotro.legacyfreecam.client.mixin;

import com.calnotro.legacyfreecam.api.Feature;
import com.calnotro.legacyfreecam.client.ClientRuntime;
import com.calnotro.legacyfreecam.client.PolicyOption;
import com.calnotro.legacyfreecam.client.PolicyText;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds the server restriction hint to the tooltip Cloth Config renders.
 */
@Pseudo
@Mixin(targets = "me.shedaniel.clothconfig2.gui.entries.TooltipListEntry", remap = false)
public abstract class PolicyTooltipMixin implements PolicyOption {
    /**
     * A null value means the entry is unrestricted and gets no hint.
     */
    @Unique private Feature restriction;

    @Override public Feature restriction() { return restriction; }
    @Override public void restrict(Feature feature) { restriction = feature; }

    @Inject(method = "getTooltip()Ljava/util/Optional;",
            at = @At("RETURN"), cancellable = true, require = 1, remap = false)
    private void appendPolicy(CallbackInfoReturnable<Optional<class_2561[]>> cir) {
        Feature feature = restriction();
        if (feature == null) return;
        String key = ClientRuntime.policyHint(feature);
        if (key == null) return;
        // An empty tooltip becomes a zero-length array, so the hint becomes its only line. With
        // two lines, the copy has length 3 and the hint goes at index 2.
        class_2561[] lines = cir.getReturnValue().orElseGet(() -> new class_2561[0]);
        class_2561[] tooltip = Arrays.copyOf(lines, lines.length + 1);
        tooltip[lines.length] = PolicyText.hint(key);
        cir.setReturnValue(Optional.of(tooltip));
    }
}
