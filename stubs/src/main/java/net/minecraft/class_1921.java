package net.minecraft;

/** Stand-in for the game's render layer: a kind of drawing and its texture. */
public record class_1921(String name, class_2960 texture) {
    public static class_1921 method_23578(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }
    public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent", texture); }
}
