/*
 * Offsets the first-person held item right after the renderer's first matrix push, so these
 * translations apply inside that pushed frame. Static fields carry the smoothed speed, run factor
 * and vertical velocity between calls and are shared by both hands. They are eased by real elapsed
 * time rather than ticks. The per-call tool kind decides whether the swing push applies.
 */
package com.ixbeno.mixin;

import com.ixbeno.Tools;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * First-person item: light idle sway, step bob and a dip from vertical speed,
 * plus a small forward push when swinging a non-tool item.
 */
@Mixin(class_759.class)
public class FirstPersonMixin {
    /**
     * Holds the previous call's nanoTime, so dt measures wall time between calls whichever hand
     * rendered.
     */
    private static long last = System.nanoTime();
    private static float vy = 0, run = 0, sp = 0;
    private static int kind; // held tool kind
    private static float side = 1f;

    @Inject(method = "renderFirstPersonItem",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/util/math/MatrixStack;push()V", shift = At.Shift.AFTER, ordinal = 0))
    private void cartoon$hand(class_742 player, float tickDelta, float pitch, class_1268 hand, float swing, class_1799 item, float equip, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        class_1306 arm = hand == class_1268.field_5808 ? player.method_6068() : player.method_6068().method_5928();
        kind = Tools.kind(item);
        float sideSign = arm == class_1306.field_6183 ? 1f : -1f;
        float time = player.field_6012 + tickDelta;
        long now = System.nanoTime();
        // Capped at 0.1 s so a long pause closes at most about 55% of each gap instead of snapping
        // to the target.
        float dt = Math.min((now - last) / 1e9f, 0.1f);
        last = now;
        // Frame-rate-independent easing: at 60 fps dt ≈ 0.0167, so k ≈ 0.125 of the gap closes per
        // call.
        float k = 1f - (float) Math.exp(-dt * 8f);
        sp += (Math.min(player.field_42108.method_48570(tickDelta), 1f) - sp) * k;
        // Non-sprinting movement still bobs at 0.45 strength; sprinting raises it to full.
        run += ((player.method_5624() ? 1f : 0.45f) - run) * k;
        vy += ((float) player.method_18798().field_1351 - vy) * (1f - (float) Math.exp(-dt * 6f));
        // Idle sway, step bob and a dip from vertical speed; translations only.
        float phase = player.field_42108.method_48572(tickDelta) * 0.42f;
        // sideSign mirrors the idle sway horizontally for the left arm.
        float x = class_3532.method_15374(time * 0.045f) * 0.006f * sideSign;
        float y = class_3532.method_15374(time * 0.09f) * 0.008f;
        x += class_3532.method_15374(phase) * 0.012f * sp * run;
        // The absolute cosine dips twice per cycle of phase, and the dip scales with both speed
        // and the run factor.
        y -= Math.abs(class_3532.method_15362(phase)) * 0.018f * sp * run;
        // Limited to ±0.04: with vy = -0.5, 0.12 × vy = -0.06 clamps to -0.04, so y rises by 0.04.
        y -= class_3532.method_15363(vy * 0.12f, -0.04f, 0.04f);
        matrices.method_46416(x, y, 0);
        // Small forward push while swinging a non-tool item.
        if (swing > 0f && kind == Tools.NONE) {
            // sin over swing 0..1 peaks at 0.5, moving the item 0.03 along -z mid-swing and back
            // to zero at both ends.
            float sw = class_3532.method_15374(swing * (float) Math.PI);
            matrices.method_46416(0, 0, -sw * 0.03f);
        }
    }
}
