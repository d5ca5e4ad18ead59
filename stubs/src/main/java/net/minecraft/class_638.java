package net.minecraft;

/** Stand-in for the game's client world: sky colour and star brightness from the sun's angle and the rain. */
public class class_638 extends class_1937 {
    public class_638(String key) { super(key, true); }

    /** Blue by day, black by night, greyed by rain. */
    public class_243 getSkyColor(class_243 cameraPos, float tickDelta) {
        float day = class_3532.method_15363(sunHeight(tickDelta) * 2f + 0.5f, 0f, 1f);
        return new class_243(0.47 * day, 0.65 * day, day).method_35590(new class_243(0.5 * day, 0.5 * day, 0.5 * day), method_8430(tickDelta) * 0.75);
    }

    /** 0 by day, 0.5 at night. */
    public float getStarBrightness(float tickDelta) {
        float dark = class_3532.method_15363(0.75f - sunHeight(tickDelta) * 2f, 0f, 1f);
        return dark * dark * 0.5f;
    }

    private float sunHeight(float tickDelta) { return class_3532.method_15362(method_30274(tickDelta) * (float) Math.PI * 2f); }
}
