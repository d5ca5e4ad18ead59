package com.ixbeno.mixin;

import com.ixbeno.Skin3D;

import net.minecraft.class_1007;
import net.minecraft.class_591;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When the 3D skin layers are ready for a player, the vanilla hat and outer
 * layer parts of the main model are hidden. First-person arm rendering is left
 * untouched.
 */
@Mixin(class_1007.class)
public class PlayerEntityRendererMixin {

    /**
     * TAIL, so this runs after the vanilla visibility settings for this pose.
     */
    @Inject(method = "setModelPose", at = @At("TAIL"))
    private void cartoon$hide(class_742 p, CallbackInfo ci) {
        // IN_ARM is set around renderArm, so first-person arms keep their layers.
        if (Skin3D.IN_ARM || !Skin3D.ready(p)) return;
        class_591<class_742> m = ((class_1007) (Object) this).method_4038();
        m.field_3479.field_3665 = false;
        m.field_3482.field_3665 = false;
        m.field_3486.field_3665 = false;
        m.field_3484.field_3665 = false;
        m.field_3483.field_3665 = false;
        m.field_3394.field_3665 = false;
    }

    @Inject(method = "renderArm", at = @At("HEAD"))
    private void cartoon$armStart(CallbackInfo ci) {
        // Covers the renderArm call until its return.
        Skin3D.IN_ARM = true;
    }

    @Inject(method = "renderArm", at = @At("RETURN"))
    private void cartoon$armEnd(CallbackInfo ci) {
        Skin3D.IN_ARM = false;
    }
}
