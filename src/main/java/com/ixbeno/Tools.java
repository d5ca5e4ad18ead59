/*
 * Maps a held item stack to a small integer tool kind by testing its item's class, and supplies
 * easing helpers for animation. smoothstep clamps and eases a 0..1 input, and key uses it to blend
 * rest, wind and hit values over a normalized time t.
 */
package com.ixbeno;

import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_9362;

/** Tool kind detection for held items. */
public final class Tools {
    public static final int NONE = 0, PICK = 1, AXE = 2, SHOVEL = 3;
    public static final int HOE = 4, SWORD = 5, TRIDENT = 6, MACE = 7;

    /**
     * Tests the item against each tool class in a fixed order and returns the first match; an item
     * matching none of them yields NONE.
     */
    public static int kind(class_1799 stack) {
        class_1792 item = stack.method_7909();
        if (item instanceof class_1810) return PICK;
        if (item instanceof class_1743) return AXE;
        if (item instanceof class_1821) return SHOVEL;
        if (item instanceof class_1794) return HOE;
        if (item instanceof class_1829) return SWORD;
        if (item instanceof class_1835) return TRIDENT;
        if (item instanceof class_9362) return MACE;
        return NONE;
    }

    /**
     * This is a clamped smoothstep. Inputs are held to 0..1, so smoothstep(-1) = 0,
     * smoothstep(2) = 1 and smoothstep(0.5) = 0.5.
     */
    static float smoothstep(float x) {
        x = Math.max(0f, Math.min(1f, x));
        return x * x * (3f - 2f * x);
    }

    /** Timed swing curve: eased wind-up until 0.32, accelerating strike until 0.5, then eased recovery. */
    public static float key(float t, float rest, float wind, float hit) {
        if (t < 0.32f) {
            // Over 0..0.32 the value eases from rest to wind; at t = 0.16 it is exactly halfway.
            return rest + (wind - rest) * smoothstep(t / 0.32f);
        } else if (t < 0.5f) {
            // Maps 0.32..0.5 onto 0..1; squaring makes the strike slow at first and fastest at the
            // end, e.g. t = 0.41 gives x = 0.5 and 25% of the way from wind to hit.
            float x = (t - 0.32f) / 0.18f;
            return wind + (hit - wind) * (x * x);
        } else {
            // At t = 1 this returns rest, as t = 0 does, so the curve starts and ends at the same
            // value.
            return hit + (rest - hit) * smoothstep((t - 0.5f) / 0.5f);
        }
    }
}
