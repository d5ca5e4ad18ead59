package com.ixbeno.mixin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_2350;
import net.minecraft.class_5603;
import net.minecraft.class_5604;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5610;

import org.joml.Vector2f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Generic 3-piece rigging for mob models. When a leg ("…_leg"/"…_pants"),
 * an arm ("…_arm"/"…_sleeve") or a body ("body"/"jacket") is added as ONE
 * tall cuboid, split it at its midpoint into upper/lower parts so the lower part
 * becomes a child joint (pivot at the upper part's lower end). Each split part
 * also gets a joint ring; body pieces get a WAIST joint. Parts that do not
 * match the size and layout guards keep their normal behaviour.
 */
@Mixin(class_5610.class)
public abstract class ModelPartDataMixin {

    /**
     * Set only while a split is in progress, so the nested method_32117 calls, which reach this
     * same injection, pass through unchanged.
     */
    private static boolean cartoon$busy = false;

    /** Read the cuboid texture offset u,v (2 floats) via Minecraft's private fields. */
    private static float[] cartoon$uv(class_5604 c) {
        try {
            for (Field f : class_5604.class.getDeclaredFields()) {
                Class<?> t = f.getType();
                // Skips field types that cannot hold the texture offset. The first remaining field
                // is taken as the offset holder.
                if (t.isPrimitive() || t == String.class || t == Vector3f.class || t == class_5605.class || Collection.class.isAssignableFrom(t))
                    continue;
                f.setAccessible(true);
                Object o = f.get(c);
                if (o instanceof Vector2f v) {
                    return new float[] { v.x, v.y };
                }
                // Otherwise reads the first two instance floats of that field's object as u,v.
                // With fewer than two, the next field is tried.
                float[] r = new float[2];
                int i = 0;
                for (Field g : t.getDeclaredFields())
                    if (g.getType() == float.class && !Modifier.isStatic(g.getModifiers())) {
                        g.setAccessible(true);
                        r[i++] = g.getFloat(o);
                        if (i == 2) return r;
                    }
            }
        } catch (Exception ignored) {}
        // Null tells the caller to leave the part whole.
        return null;
    }

    /**
     * Hide a cuboid's top+bottom faces so stacked cubes do not z-fight.
     * Reflectively replaces any Direction-Set in the built cuboid data with the
     * four side directions.
     */
    private static void cartoon$sidesOnly(class_5606 b, int idx) {
        try {
            // idx indexes the builder's cuboid list. Every Set-typed field is replaced, and a
            // failure leaves all six faces.
            Object cd = ((ModelPartBuilderAccessor) (Object) b).cartoon$cuboids().get(idx);
            for (Field f : class_5604.class.getDeclaredFields()) {
                if (Set.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    f.set(cd, EnumSet.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039));
                }
            }
        } catch (Throwable ignored) {}
    }

    /** Dilation (grow cube symmetric about its center) → {x,y,z}. */
    private static float[] cartoon$dil(class_5605 d) {
        // Floats are taken in declaration order. Any not read stay 0, which counts as no dilation.
        float[] r = new float[3];
        int i = 0;
        try {
            for (Field f : class_5605.class.getDeclaredFields()) {
                if (f.getType() == float.class && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    r[i++] = f.getFloat(d);
                    if (i == 3) break;
                }
            }
        } catch (Exception ignored) {}
        return r;
    }

    @Inject(method = "addChild", at = @At("HEAD"), cancellable = true)
    private void cartoon$split(String name, class_5606 b, class_5603 tr, CallbackInfoReturnable<class_5610> cir) {
        // matches() tests the whole name, so "left_leg" qualifies and "upper_body" does not.
        if (cartoon$busy || !name.matches(".*_(leg|pants|arm|sleeve)|body|jacket")) return;
        // Only single-cuboid parts are split.
        List<class_5604> cuboids = ((ModelPartBuilderAccessor) (Object) b).cartoon$cuboids();
        // Empty and multi-cuboid parts are left whole.
        if (cuboids.size() != 1) return;
        ModelCuboidDataAccessor c = (ModelCuboidDataAccessor) (Object) cuboids.get(0);
        Vector3f o = c.cartoon$offset();
        Vector3f d = c.cartoon$dims();
        boolean isBody = name.equals("body") || name.equals("jacket");
        float[] dl = cartoon$dil(c.cartoon$dilation());
        // Short parts, and short or deep bodies, are left whole.
        if (d.y < 6.0f) return;
        if (isBody && (d.y < 10.0f || d.z > 6.0f)) return;
        if (isBody && (dl[0] > 0.01f || dl[1] > 0.01f)) return; // inflated body layers
        // Truncated, so the lower piece takes the remainder: 12 gives 6+6, and 7 gives 3+4.
        int heightCut = (int) (d.y / 2.0f);
        float[] uv = cartoon$uv(cuboids.get(0));
        if (uv == null) return; // texture offset unreadable: skip the whole split
        class_5605 dil = c.cartoon$dilation();
        // Overlay layers (pants/sleeve/jacket or any dilated cuboid) get no cap plate and a tighter joint ring.
        boolean overlayLimb = name.endsWith("_pants") || name.endsWith("_sleeve") || name.equals("jacket")
            || dl[0] > 0.01f || dl[1] > 0.01f || dl[2] > 0.01f;
        // Guards the nested addChild calls below against re-entering this split.
        cartoon$busy = true;
        try {
            int u = (int) uv[0];
            int v = (int) uv[1];
            boolean mir = c.cartoon$mirror();
            // The cap plate keeps the x/z dilation but not y, so its thickness stays fixed.
            class_5605 flat = new class_5605(dl[0], 0.0f, dl[2]);
            class_5606 ub = class_5606.method_32108().method_32101(u, v).method_32106(mir)
                .method_32098(o.x, o.y, o.z, d.x, heightCut, d.z, dil);
            // Re-enters the real addChild under the original name and transform, so the upper
            // piece takes the part's place.
            class_5610 upper = ((class_5610) (Object) this).method_32117(name, ub, tr);
            // ModelPartMixin looks up these names; a "hind" leg gets the inverted hock.
            String childName = isBody ? "cartoon_waist"
                : (name.endsWith("_arm") || name.endsWith("_sleeve")) ? "cartoon_elbow"
                : name.contains("hind") ? "cartoon_hock" : "cartoon_knee";
            // The lower piece starts at y=0 of its own pivot, and its texture v moves down by
            // heightCut.
            class_5606 lb = class_5606.method_32108().method_32101(u, v + heightCut).method_32106(mir)
                .method_32098(o.x, 0.0f, o.z, d.x, d.y - heightCut, d.z, dil);
            if (!overlayLimb) {
                // thin flat plate just past the lower piece's end face
                lb.method_32101(u, v)
                    .method_32098(o.x, d.y - heightCut + dl[1] + 0.02f, o.z, d.x, 0.03f, d.z, flat);
            }
            // Index 0 is the lower box, added before the plate, so the plate keeps its end faces.
            cartoon$sidesOnly(lb, 0);
            // The pivot is the cut line: o.y=0 and d.y=12 give y=6.
            upper.method_32117(childName, lb, class_5603.method_32090(0.0f, o.y + heightCut, 0.0f));
            // Joint ring across the cut: shrunk slightly inward, 4 px tall, side faces only.
            class_5606 jb = class_5606.method_32108().method_32101(u, v + heightCut - 2).method_32106(mir)
                .method_32098(o.x, -2.0f, o.z, d.x, 4.0f, d.z, dil.method_32094(overlayLimb ? -0.04f : -0.06f));
            cartoon$sidesOnly(jb, 0); // only the vertical side faces: no z-fight
            upper.method_32117("cartoon_joint", jb, class_5603.method_32090(0.0f, o.y + heightCut, 0.0f));
            // Cancels the original addChild; the caller gets the upper part with its cartoon
            // children.
            cir.setReturnValue(upper);
        } finally {
            // Reset even on failure, so later parts can still be split.
            cartoon$busy = false;
        }
    }
}
