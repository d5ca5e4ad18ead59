package com.ixbeno.mixin;

import com.ixbeno.Elbow;
import com.ixbeno.FaceStrip;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Drives the cartoon_* joint children from the parent part's pitch before it
 * renders: knee bends forward, hock bends the inverted way, elbow bends one-sided
 * (overridable per arm through Elbow), waist counter-bends and counter-twists the
 * body. The joint ring follows at half the angle.
 */
@Mixin(class_630.class)
public class ModelPartMixin {

    /**
     * Runs before every render. Only the first joint kind found below is driven.
     */
    @Inject(method = "render(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumer;III)V",
            at = @At("HEAD"))
    private void cartoon$bendJoints(class_4587 m, class_4588 v, int light, int overlay, int color, CallbackInfo ci) {
        class_630 self = (class_630) (Object) this;
        class_630 j = null;
        float jp = 0, jy = 0;
        // p = the parent part's current pitch
        float p = self.field_3654;
        if (self.method_41919("cartoon_knee")) {
            class_630 k = self.method_32086("cartoon_knee");
            // Both pitch signs bend the same way: p=-1 gives 1.2, p=0.5 gives 0.175, capped at
            // 1.8.
            k.field_3654 = Math.min(1.8f, 1.2f * Math.max(0.0f, -p) + 0.35f * Math.max(0.0f, p));
            jp = k.field_3654;
        } else if (self.method_41919("cartoon_hock")) {
            class_630 k = self.method_32086("cartoon_hock");
            // inverted hinge
            k.field_3654 = -Math.min(1.6f, 1.1f * Math.max(0.0f, -p) + 0.3f * Math.max(0.0f, p));
            jp = k.field_3654;
        } else if (self.method_41919("cartoon_elbow")) {
            float mag = Math.max(0.0f, -p);
            // full bend up to 1, then eases back to 0 at 2
            float c = mag < 1.0f ? 1.0f : Math.max(0.0f, 2.0f - mag);
            class_630 k = self.method_32086("cartoon_elbow");
            // p=-0.8 gives -0.76; p=0.4 gives -0.1.
            k.field_3654 = -(0.25f * Math.max(0.0f, p) + 0.95f * Math.min(mag, 1.0f)) * c;
            // per-arm override, picked by the side of the arm's pivot
            float dir = self.field_3657 < 0.0f ? Elbow.R : Elbow.L;
            // NaN means no override for that side.
            if (!Float.isNaN(dir)) k.field_3654 = dir;
            jp = k.field_3654;
        } else if (self.method_41919("cartoon_waist")) {
            // the waist is driven only while the body is near-upright
            class_630 k = self.method_32086("cartoon_waist");
            // At |p| of 1 or more, all three waist angles reset to 0.
            boolean bend = Math.abs(p) < 1.0f;
            k.field_3654 =  bend ? -0.55f * p            : 0.0f;
            // Counter-rotates the other two axes at -1.4 and -0.6 of the body's.
            k.field_3675 =  bend ? -1.4f * self.field_3675 : 0.0f;
            k.field_3674 =  bend ? -0.6f * self.field_3674 : 0.0f;
            jp = k.field_3654; jy = k.field_3675;
        } else return;
        // stamp the joint strips for the first joint kind present
        for (String n : new String[] { "cartoon_knee", "cartoon_hock", "cartoon_elbow", "cartoon_waist" })
            if (self.method_41919(n)) {
                // Same order as the branches above, so the strip goes to the joint just driven.
                // Null when there is no ring.
                FaceStrip.apply(self, self.method_32086(n), self.method_41919("cartoon_joint") ? self.method_32086("cartoon_joint") : null);
                break;
            }
        // the joint ring follows at half the bend
        if (self.method_41919("cartoon_joint")) {
            j = self.method_32086("cartoon_joint");
            // Roll is left as is; jy is nonzero only for the waist.
            j.field_3654 = jp * 0.5f; j.field_3675 = jy * 0.5f;
        }
    }
}
