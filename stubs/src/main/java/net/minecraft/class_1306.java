package net.minecraft;

/** Stand-in for the game's arm: left, right. */
public enum class_1306 {
    field_6182, field_6183;

    public class_1306 method_5928() { return this == field_6183 ? field_6182 : field_6183; }
}
