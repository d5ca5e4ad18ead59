package com.ixbeno.mixin;

import com.ixbeno.IxbeNo;
import com.ixbeno.Elbow;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Applies the crouch drop and the hurt squash to living entities before they render. */
@Mixin(class_922.class)
public class LivingEntityRendererMixin {
    @Inject(method = "scale", at = @At("TAIL"))
    private void ixbeno$squash(class_1309 entity, class_4587 matrices, float tickDelta, CallbackInfo ci) {
        // These are cleared before each entity renders.
        Elbow.R = Float.NaN;
        Elbow.L = Float.NaN;
        Float drop = IxbeNo.DROP.get(entity);
        // The value is null for entities never posed. Values of 0.01 or less are skipped.
        if (drop != null && drop > 0.01f) {
            // Drop is in sixteenths, so 1.275 moves about 0.08.
            matrices.method_46416(0, drop / 16f, 0);
        }
        // Hurt wobble: squash and stretch while the hurt timer runs.
        if (entity.field_6235 > 0 && entity.field_6254 > 0) {
            // t runs from 1 at the start of the hurt timer down to 0. k gives one full wobble
            // fading with t; at t = 0.25, k = 0.0375.
            float t = (entity.field_6235 - tickDelta) / entity.field_6254;
            float k = (float) Math.sin(t * Math.PI * 2) * 0.15f * t; // wobble + squash
            matrices.method_22905(1f + k, 1f - k, 1f + k);
        }
    }
}
