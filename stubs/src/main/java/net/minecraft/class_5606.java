package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector2f;
import org.joml.Vector3f;

/** Stand-in for the game's model part builder: collects cuboid data at the current uv and mirror. */
public class class_5606 {
    /**
     * Model part data keeps this live list; the game's builder gives out an immutable copy.
     */
    final List<class_5604> cuboidData = new ArrayList<>();
    private int u, v;
    private boolean mirror;

    public static class_5606 method_32108() { return new class_5606(); }

    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public class_5606 method_32106(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public class_5606 method_32098(float x, float y, float z, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
        cuboidData.add(new class_5604(new Vector2f(u, v), new Vector3f(x, y, z), new Vector3f(sizeX, sizeY, sizeZ), dilation, mirror));
        return this;
    }
}
