package net.minecraft;

/** Stand-in for the game's dilation: how far a cuboid grows on each axis. */
public class class_5605 {
    final float x, y, z;

    public class_5605(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_5605 method_32094(float more) { return new class_5605(x + more, y + more, z + more); }
}
