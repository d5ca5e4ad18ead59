package com.ixbeno.mixin;

import com.ixbeno.Tools;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** On the client, swings with a held tool last at least 11 ticks. */
@Mixin(class_1309.class)
public class SwingDurationMixin {
    @Inject(method = "getHandSwingDuration", at = @At("RETURN"), cancellable = true)
    private void cartoon$longer(CallbackInfoReturnable<Integer> cir) {
        class_1309 e = (class_1309) (Object) this;
        // The server keeps the normal duration.
        if (!e.method_37908().field_9236) return;
        int k = Tools.kind(e.method_6047());
        // Tools.kind returns NONE for an item that is not a tool.
        if (k == Tools.NONE) return; // not a tool: keep the normal duration
        // Only lengthens: 6 becomes 11, and 15 stays 15.
        cir.setReturnValue(Math.max(cir.getReturnValue(), 11));
    }
}
