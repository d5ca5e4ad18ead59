package net.minecraft;

/** Stand-in for the game's math helpers. */
public final class class_3532 {
    /**
     * Exact, unlike the game's sine-table lookup.
     */
    public static float method_15362(float a) { return (float) Math.cos(a); }
    public static float method_15374(float a) { return (float) Math.sin(a); }
    public static float method_15363(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
}
