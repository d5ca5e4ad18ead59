package net.minecraft;

import java.util.EnumSet;
import java.util.Set;
import org.joml.Vector2f;
import org.joml.Vector3f;

/** Stand-in for the game's cuboid data: a box as a builder gave it, made into a cuboid when its part is built. */
public class class_5604 {
    private final Vector2f textureUV;
    private final Vector3f offset, dimensions;
    private final class_5605 extraSize;
    private final boolean mirror;
    private final Set<class_2350> directions = EnumSet.allOf(class_2350.class);

    class_5604(Vector2f uv, Vector3f offset, Vector3f dimensions, class_5605 extraSize, boolean mirror) {
        textureUV = uv;
        this.offset = offset;
        this.dimensions = dimensions;
        this.extraSize = extraSize;
        this.mirror = mirror;
    }

    class_630.class_628 build(int textureWidth, int textureHeight) {
        return new class_630.class_628(textureUV, offset, dimensions, extraSize, mirror, textureWidth, textureHeight, directions);
    }
}
