package net.minecraft;

/** Stand-in for the game's client-side player: its skin texture is named after the player. */
public class class_742 extends class_1657 {
    private final String name;

    public class_742(class_638 world, String name) {
        super(world);
        this.name = name;
    }

    public class_8685 method_52814() { return new class_8685(class_2960.method_60655("minecraft", "skins/" + name)); }
}
