package com.ixbeno.mixin;

import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After the arm is positioned for the held item, also apply the transform of
 * the arm's elbow child and then undo the elbow's pivot offset.
 */
@Mixin(class_572.class)
public abstract class ArmItemMixin {
    @Shadow protected abstract class_630 method_2808(class_1306 arm);

    @Inject(method = "setArmAngle", at = @At("TAIL"))
    private void cartoon$elbow(class_1306 arm, class_4587 matrices, CallbackInfo ci) {
        class_630 part = method_2808(arm);
        // Only parts with a "cartoon_elbow" child are changed. Any other arm keeps the transform
        // set before this.
        if (!part.method_41919("cartoon_elbow")) return;
        class_630 elbow = part.method_32086("cartoon_elbow");
        elbow.method_22703(matrices);
        // Pivot values are in sixteenths of a unit, so dividing by 16 takes back exactly the
        // offset in matrix units.
        matrices.method_46416(-elbow.field_3657 / 16f, -elbow.field_3656 / 16f, -elbow.field_3655 / 16f);
    }
}
