/*
 * Hooks the client world's sky colour and star brightness results. In the overworld, the returned
 * sky colour is pulled toward a palette picked by the sky angle, and weather pushes it back toward
 * the returned colour. Star brightness is scaled up and capped at 1.
 */
package com.ixbeno.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_638.class)
public class ClientWorldMixin {
    /** Overworld sky: blend the vanilla colour toward a cartoon palette. */
    @Inject(method = "getSkyColor", at = @At("RETURN"), cancellable = true)
    private void ixbeno$sky(class_243 camPos, float tickDelta, CallbackInfoReturnable<class_243> cir) {
        class_638 world = (class_638) (Object) this;
        if (world.method_27983() != class_1937.field_25179) return;
        float angle = world.method_30274(tickDelta);
        // The angle is a fraction of a full turn, so the cosine swings from 1 to -1 and back over
        // one cycle.
        float cosAngle = class_3532.method_15362(angle * (float) Math.PI * 2f);
        // day ramps from 0 at cosAngle = -0.25 to 1 at cosAngle = 0.25, e.g. cosAngle 0 gives 0.5.
        float day = class_3532.method_15363(cosAngle * 2f + 0.5f, 0f, 1f);
        // dusk peaks at 1 when cosAngle is 0 and falls off fast: at |cosAngle| = 0.5 it is 0.5^6 ≈
        // 0.016.
        float dusk = (float) Math.pow(1f - Math.abs(cosAngle), 6.0);
        // Cartoon sky palette: deep blue night, vivid blue day, orange tint at dusk.
        class_243 col = new class_243(0.05, 0.07, 0.25)
                .method_35590(new class_243(0.35, 0.68, 1.0), day)
                .method_35590(new class_243(1.0, 0.55, 0.35), dusk * 0.6);
        // The stronger of the two weather gradients decides how far the palette yields; at full
        // strength the colour is 80% the returned value.
        float bad = Math.max(world.method_8430(tickDelta), world.method_8478(tickDelta));
        col = col.method_35590(cir.getReturnValue(), bad * 0.8); // keep weather grey
        // The result always keeps 20% of the returned colour, so the palette never fully replaces
        // it.
        cir.setReturnValue(cir.getReturnValue().method_35590(col, 0.8));
    }

    /** Brighter stars. */
    @Inject(method = "getStarBrightness", at = @At("RETURN"), cancellable = true)
    private void ixbeno$stars(float tickDelta, CallbackInfoReturnable<Float> cir) {
        // 0.4 becomes 0.72, while 0.6 would give 1.08 and is capped at 1.
        cir.setReturnValue(Math.min(1f, cir.getReturnValue() * 1.8f));
    }
}
