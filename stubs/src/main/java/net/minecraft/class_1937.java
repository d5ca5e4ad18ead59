package net.minecraft;

/** Stand-in for the game's world: its dimension key, its side, the time of day and the weather. */
public class class_1937 {
    public static final String field_25179 = "minecraft:overworld";
    public final boolean field_9236;
    private final String key;
    public long timeOfDay;
    public float rain, thunder;

    public class_1937(String key, boolean client) {
        this.key = key;
        field_9236 = client;
    }

    public String method_27983() { return key; }

    /** The sun's angle as a fraction of a turn: 0 at noon (time 6000), 0.5 at midnight. */
    public float method_30274(float tickDelta) {
        double turns = (timeOfDay + tickDelta) / 24000.0 - 0.25;
        return (float) (turns - Math.floor(turns));
    }

    public float method_8430(float tickDelta) { return rain; }
    public float method_8478(float tickDelta) { return thunder; }
}
