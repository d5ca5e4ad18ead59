package com.ixbeno.mixin;

import com.ixbeno.IxbeNo;
import com.ixbeno.Elbow;
import com.ixbeno.Skin3D;
import com.ixbeno.Tools;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3532;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cartoon posing for biped models: walk/run cycle with arm counter-swing,
 * bounce, turning twist, forward lean, airborne limbs, takeoff and landing
 * crouch, and a sneak pose.
 */
@Mixin(class_572.class)
public class BipedEntityModelMixin {
    @Shadow @Final public class_630 field_3392;
    @Shadow @Final public class_630 field_3397;
    @Shadow public boolean field_3400;
    @Shadow @Final public class_630 field_3401;
    @Shadow @Final public class_630 field_27433;
    @Shadow @Final public class_630 field_3391;
    @Shadow @Final public class_630 field_3398;
    @Shadow @Final public class_630 field_3394;

    /** Per-entity state: {air blend, last animation progress, sprint blend, lead side, on-ground flag, takeoff time, landing time}. */
    private static final Map<class_1309, float[]> ST = new WeakHashMap<>();
    private static float key(float t, float rest, float wind, float hit) { return Tools.key(t, rest, wind, hit); }
    /**
     * This closes the fraction dt * speed of the gap, capped at 1 so it never overshoots. With dt
     * 1 and speed 0.35, 35% of the gap closes.
     */
    private static float ease(float cur, float target, float dt, float speed) {
        return cur + (target - cur) * Math.min(1f, dt * speed);
    }

    @Inject(method = "setAngles(Lnet/minecraft/entity/LivingEntity;FFFFF)V", at = @At("HEAD"))
    private void cartoon$reset(class_1309 entity, float limbSwing, float limbSwingAmount,
                               float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
        // These are the same six parts the TAIL code adds to, so each += there starts from the
        // same state every call.
        field_3398.method_41923();
        field_3391.method_41923();
        field_3401.method_41923();
        field_27433.method_41923();
        field_3392.method_41923();
        field_3397.method_41923();
    }

    @Inject(method = "setAngles(Lnet/minecraft/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void cartoon$anim(class_1309 entity, float limbSwing, float limbSwingAmount,
                              float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
        class_572<?> self = (class_572<?>) (Object) this;
        float drop = 0f;
        // These are set before either return, so the arm-only path leaves them NaN too.
        Elbow.R = Float.NaN;
        Elbow.L = Float.NaN;

        // Arm-only render: just keep the hat on the head.
        if (Skin3D.IN_ARM) {
            // This repeats the last line of the method because this path returns before reaching
            // it.
            this.field_3394.method_17138(this.field_3398);
            return;
        }
        // When field_3449 is set, no posing runs and a drop of 0 is stored.
        if (!self.field_3449) {
            // Last progress starts at the current value, so the first dt is 0. Takeoff and landing
            // start at -100, so tk and tl begin far above 5 and no tuck or crouch shows.
            float[] state = ST.computeIfAbsent(entity, e -> new float[]{0f, animationProgress, 0f, 1f, 1f, -100f, -100f});
            // A backward step in progress gives 0 and long gaps are capped at 2. With speed 0.35,
            // one update closes at most 70%.
            float dt = class_3532.method_15363(animationProgress - state[1], 0f, 2f);
            state[1] = animationProgress;

            boolean fly = entity.method_6128() || entity.method_5799() || entity.method_6101()
                    || (entity instanceof class_1657 p && p.method_31549().field_7479);
            // Any fly condition counts as ground, so it never triggers takeoff, the airborne pose
            // or a landing.
            boolean ground = entity.method_24828() || fly;

            // Takeoff: swap the lead side and remember the time.
            if (state[4] > 0.5f && !ground) {
                state[3] = -state[3];
                state[5] = animationProgress;
            }
            // Landing after a real jump.
            if (state[4] < 0.5f && ground && animationProgress - state[5] > 4f) state[6] = animationProgress;
            // This is written after the takeoff and landing checks, which read the previous call's
            // value. Landing also needs more than 4 units since takeoff.
            state[4] = ground ? 1f : 0f;
            state[0] = ease(state[0], ground ? 0f : 1f, dt, 0.35f);
            // At dt 1, sprint closes 15% per update, so after 7 updates about a third of the gap
            // is left.
            state[2] = ease(state[2], entity.method_5624() ? 1f : 0f, dt, 0.15f);
            float air = state[0];
            float spr = state[2];
            float side = state[3];
            float tk = animationProgress - state[5];
            float tl = animationProgress - state[6];
            // Movement is full at limbSwingAmount 1/3 or more. st weights the standing pose in the
            // air and during takeoff.
            float mv = class_3532.method_15363(limbSwingAmount * 3f, 0f, 1f);
            float st = 1f - mv;

            // Cancel the vanilla limb swing.
            float vph = limbSwing * 0.6662f;
            // This cycle runs at 0.42 / 0.6662, about 63% of the cancelled rate.
            float ph = limbSwing * 0.42f;
            float amp = Math.min(limbSwingAmount, 1.1f);
            // These lines use the raw limbSwingAmount rather than the capped amp, so the cancel
            // matches any input size.
            field_3392.field_3654 -= class_3532.method_15362(vph) * 1.4f * limbSwingAmount;
            field_3397.field_3654 -= class_3532.method_15362(vph + (float) Math.PI) * 1.4f * limbSwingAmount;
            field_3401.field_3654 -= class_3532.method_15362(vph + (float) Math.PI) * limbSwingAmount;
            field_27433.field_3654 -= class_3532.method_15362(vph) * limbSwingAmount;

            // Slower leg cycle with arm counter-swing, larger when sprinting.
            float legA = class_3532.method_16439(spr, 0.85f, 1.3f) * amp;
            float armA = class_3532.method_16439(spr, 0.55f, 1.35f) * amp;
            float c = class_3532.method_15362(ph);
            float sn = class_3532.method_15374(ph);
            // Flattened cosine: limbs linger a little at the ends of the stride.
            float smooth = c * (1f - 0.15f * c * c);
            // The flattening works like this: c = 1 gives 0.85 and c = 0.5 gives about 0.48.
            field_3392.field_3654 += smooth * legA;
            field_3397.field_3654 -= smooth * legA;
            field_3401.field_3654 -= smooth * armA;
            field_27433.field_3654 += smooth * armA;
            // Arms away from thighs while running.
            float armOut = class_3532.method_16439(spr, 0.06f, 0.12f) * amp;
            field_3401.field_3674 += armOut;
            field_27433.field_3674 -= armOut;

            // Bounce + head nod.
            float bob = class_3532.method_16439(spr, 0.5f, 1.2f) * amp * c * c;
            field_3398.field_3656 += bob;
            field_3391.field_3656 += bob;
            field_3401.field_3656 += bob;
            field_27433.field_3656 += bob;
            field_3398.field_3654 += class_3532.method_16439(spr, 0.03f, 0.06f) * amp * class_3532.method_15374(ph * 2f);

            // Body twist with the stride.
            if (self.field_3447 <= 0f && amp > 0.01f) {
                // This block runs only while field_3447 ≤ 0 and amp > 0.01. Otherwise the shoulder
                // pivots keep their earlier values.
                field_3391.field_3675 += sn * class_3532.method_16439(spr, 0.1f, 0.2f) * amp;
                // Move the shoulder pivots around with the body's yaw.
                field_3401.field_3655 = class_3532.method_15374(field_3391.field_3675) * 5f;
                field_3401.field_3657 = -class_3532.method_15362(field_3391.field_3675) * 5f;
                field_27433.field_3655 = -class_3532.method_15374(field_3391.field_3675) * 5f;
                field_27433.field_3657 = class_3532.method_15362(field_3391.field_3675) * 5f;
                // Arms turn with the body.
                field_3401.field_3675 += field_3391.field_3675;
                field_27433.field_3675 += field_3391.field_3675;
            }

            // Forward lean: with speed, more when sprinting, a stride wobble and a slow idle sway.
            lean(0.04f * amp + 0.2f * spr * Math.min(amp * 2f, 1f)
                    + 0.03f * amp * class_3532.method_15374(ph * 2f)
                    + 0.015f * class_3532.method_15374(animationProgress * 0.1f));

            // Airborne pose, blended in by the air amount; lead side alternates per jump.
            if (air > 0.01f) {
                // Scaled by 2 and clamped to -1..1, a field_1351 of -0.3 gives fall 0.6. Rising
                // gives negative values.
                float fall = class_3532.method_15363((float) -entity.method_18798().field_1351 * 2f, -1f, 1f);
                // side flips at every takeoff, so the raised leg and the raised arm swap with each
                // jump.
                class_630 upL = side > 0f ? field_3392 : field_3397;
                class_630 dnL = side > 0f ? field_3397 : field_3392;
                class_630 upA = side > 0f ? field_27433 : field_3401;
                class_630 dnA = side > 0f ? field_3401 : field_27433;
                // Damp the leg stride while in the air.
                field_3392.field_3654 -= smooth * legA * air * mv * 0.8f;
                field_3397.field_3654 += smooth * legA * air * mv * 0.8f;
                upL.field_3654 += (-0.95f * mv - 0.55f * st) * air;
                dnL.field_3654 += (0.25f * mv - 0.55f * st) * air;
                upA.field_3654 -= ((0.7f + 0.4f * fall) * mv + (1.1f + 0.5f * fall) * st) * air;
                dnA.field_3654 += 0.4f * mv * air;
                dnA.field_3654 -= (1.1f + 0.5f * fall) * st * air;
                // Arms spread for balance, wider when falling.
                field_3401.field_3674 += (0.3f + 0.3f * fall) * air;
                field_27433.field_3674 -= (0.3f + 0.3f * fall) * air;
            }
            // Short tuck right after takeoff, short crouch right after landing.
            if (!ground && tk >= 0f && tk < 5f) {
                // w stays 1 for 1.5 units, then falls linearly to 0 at 5, so tk = 3.25 gives 0.5.
                // Full movement reduces it to 40%.
                float w = (tk < 1.5f ? 1f : 1f - (tk - 1.5f) / 3.5f) * (1f - 0.6f * mv);
                drop = crouch(0.75f * w);
                field_3401.field_3654 += 0.7f * w;
                field_27433.field_3654 += 0.7f * w;
            } else if (ground && tl >= 0f && tl < 5f) {
                // The landing crouch fades linearly from 0.45 to 0 over 5 units, so tl = 2.5 gives
                // 0.225.
                drop = crouch(0.45f * (1f - tl / 5f));
            }

            // Sneak pose: body tipped forward, legs bent and spread, small stride.
            if (entity.method_18276()) {
                // sa caps at 0.9, which it reaches at limbSwingAmount 0.36.
                float sa = Math.min(limbSwingAmount * 2.5f, 0.9f);
                // These are assignments, so the sneak pose overrides the stride, lean, air and
                // crouch values set above.
                field_3391.field_3654 = 0.45f;
                field_3391.field_3656 = 3.2f;
                field_3398.field_3656 = 4.2f;
                field_3401.field_3656 = 5.2f;
                field_27433.field_3656 = 5.2f;
                field_3392.field_3655 = 4.0f;
                field_3397.field_3655 = 4.0f;
                field_3392.field_3656 = 13.0f;
                field_3397.field_3656 = 13.0f;
                field_3392.field_3657 = -2.5f;
                field_3397.field_3657 = 2.5f;
                field_3392.field_3654 = -0.55f + c * 0.9f * sa;
                field_3397.field_3654 = -0.55f - c * 0.9f * sa;
                field_3392.field_3674 = 0.16f;
                field_3397.field_3674 = -0.16f;
                field_3391.field_3675 = sn * 0.12f * sa;
                // Arms swing and follow the body's yaw unless attacking.
                if (self.field_3447 <= 0f) {
                    field_3401.field_3654 = 0.05f - c * 0.6f * sa;
                    field_27433.field_3654 = 0.05f + c * 0.6f * sa;
                    field_3401.field_3674 = 0.35f;
                    field_27433.field_3674 = -0.35f;
                    field_3401.field_3675 = field_3391.field_3675;
                    field_27433.field_3675 = field_3391.field_3675;
                    field_3401.field_3657 = -class_3532.method_15362(field_3391.field_3675) * 5f;
                    field_27433.field_3657 = class_3532.method_15362(field_3391.field_3675) * 5f;
                    field_3401.field_3655 = class_3532.method_15374(field_3391.field_3675) * 5f;
                    field_27433.field_3655 = -class_3532.method_15374(field_3391.field_3675) * 5f;
                }
                // The sneak pose sets its own heights, so any takeoff or landing drop is
                // discarded.
                drop = 0f;
            }
        }

        // This is written on every call except the arm-only return.
        IxbeNo.DROP.put(entity, drop);
        this.field_3394.method_17138(this.field_3398);
    }

    /** Pitches the body forward and shifts the legs so the hips stay attached. */
    private void lean(float accelBody) {
        field_3391.field_3654 += accelBody;
        // The legs follow a 12-unit arc. At 0.2 rad that is back ≈ 2.38 and down ≈ 0.24.
        float back = 12f * class_3532.method_15374(accelBody);
        float down = 12f * (1f - class_3532.method_15362(accelBody));
        field_3392.field_3655 += back;
        field_3397.field_3655 += back;
        field_3392.field_3656 -= down;
        field_3397.field_3656 -= down;
    }

    /** Bends the legs and leans forward. Returns the height to drop the model by. */
    private float crouch(float amount) {
        field_3392.field_3654 -= 0.75f * amount;
        field_3397.field_3654 -= 0.75f * amount;
        lean(0.3f * amount);
        // The drop is 1.7 per unit of amount. The full takeoff tuck of 0.75 gives 1.275, before
        // the renderer divides by 16.
        return 1.7f * amount;
    }
}
