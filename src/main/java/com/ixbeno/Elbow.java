package com.ixbeno;

/** Per-arm elbow bend that ModelPartMixin uses in place of the computed one; NaN means none. Cleared before each entity renders. */
public final class Elbow {
    public static float R = Float.NaN;
    public static float L = Float.NaN;
}
