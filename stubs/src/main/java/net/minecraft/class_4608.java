package net.minecraft;

/** Stand-in for the game's overlay texture. */
public final class class_4608 {
    /** No hurt tint, no white flash. */
    public static final int field_21444 = 10 << 16;
}
