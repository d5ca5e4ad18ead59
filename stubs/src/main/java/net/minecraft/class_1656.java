package net.minecraft;

/** Stand-in for the game's player abilities. */
public class class_1656 {
    public boolean field_7479;
}
