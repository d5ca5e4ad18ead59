package net.minecraft;

/** Stand-in for the game's vertex consumer. */
public interface class_4588 {
    void vertex(float x, float y, float z, int color, float u, float v, int overlay, int light);
}
