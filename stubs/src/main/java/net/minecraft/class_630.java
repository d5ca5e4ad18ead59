package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.Set;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector2f;
import org.joml.Vector3f;

/** Stand-in for the game's model part: a transform, cuboids drawn as quads through a matrix stack, and named children. */
public class class_630 {
    public float field_3657, field_3656, field_3655, field_3654, field_3675, field_3674;
    public boolean field_3665 = true;
    private final List<class_628> cuboids;
    private final Map<String, class_630> children;
    private final class_5603 built;

    public class_630(List<class_628> cuboids, Map<String, class_630> children, class_5603 built) {
        this.cuboids = cuboids;
        this.children = children;
        this.built = built;
        method_41923();
    }

    public boolean method_41919(String name) { return children.containsKey(name); }
    public class_630 method_32086(String name) { return children.get(name); }

    /** Back to the transform the part was built with. */
    public void method_41923() {
        field_3657 = built.x();
        field_3656 = built.y();
        field_3655 = built.z();
        field_3654 = field_3675 = field_3674 = 0;
    }

    public void method_17138(class_630 other) {
        field_3657 = other.field_3657;
        field_3656 = other.field_3656;
        field_3655 = other.field_3655;
        field_3654 = other.field_3654;
        field_3675 = other.field_3675;
        field_3674 = other.field_3674;
    }

    /** Moves to the pivot (in sixteenths) and turns by roll, yaw, then pitch. */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16f, field_3656 / 16f, field_3655 / 16f);
        matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
    }

    public void render(class_4587 matrices, class_4588 out, int light, int overlay, int color) {
        if (!field_3665) return;
        matrices.push();
        method_22703(matrices);
        Matrix4f m = matrices.method_23760();
        for (class_628 cuboid : cuboids)
            for (class_593 quad : cuboid.sides)
                for (class_618 v : quad.vertices) {
                    Vector3f p = m.transformPosition(new Vector3f(v.pos).div(16f));
                    out.vertex(p.x, p.y, p.z, color, v.u, v.v, overlay, light);
                }
        for (class_630 child : children.values()) child.render(matrices, out, light, overlay, color);
        matrices.pop();
    }

    /** A box's faces, laid out on the texture as a box net. */
    public static class class_628 {
        /** Per face: its axis, at the box's high end or not, then the axes running along u and v, each from the high end or not. */
        private static final int[][] FACES = { {1, 0, 0, 0, 2, 1}, {1, 1, 0, 0, 2, 1}, {0, 0, 2, 1, 1, 0}, {2, 0, 0, 0, 1, 0}, {0, 1, 2, 0, 1, 0}, {2, 1, 0, 1, 1, 0} };
        private static final class_2350[] DIRECTIONS = { class_2350.field_11036, class_2350.field_11033, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034, class_2350.field_11035 };
        private final class_593[] sides;

        class_628(Vector2f uv, Vector3f offset, Vector3f size, class_5605 dilation, boolean mirror, int textureWidth, int textureHeight, Set<class_2350> faces) {
            float w = size.x, h = size.y, d = size.z;
            float[] lo = { offset.x - dilation.x, offset.y - dilation.y, offset.z - dilation.z };
            float[] hi = { offset.x + w + dilation.x, offset.y + h + dilation.y, offset.z + d + dilation.z };
            float[] sizes = { w, h, d };
            // where each face's rectangle starts on the net: top and bottom above, then the four sides in a row
            float[][] net = { {d, 0}, {d + w, 0}, {0, d}, {d, d}, {d + w, d}, {2 * d + w, d} };
            sides = new class_593[faces.size()];
            int n = 0;
            for (int f = 0; f < 6; f++) {
                if (!faces.contains(DIRECTIONS[f])) continue;
                int[] face = FACES[f];
                class_618[] vertices = new class_618[4];
                for (int k = 0; k < 4; k++) {
                    int a = k == 1 || k == 2 ? 1 : 0, b = k >= 2 ? 1 : 0;
                    float[] p = new float[3];
                    p[face[0]] = face[1] == 1 ? hi[face[0]] : lo[face[0]];
                    p[face[2]] = (a ^ face[3]) == 1 ? hi[face[2]] : lo[face[2]];
                    p[face[4]] = (b ^ face[5]) == 1 ? hi[face[4]] : lo[face[4]];
                    float x = mirror ? lo[0] + hi[0] - p[0] : p[0];
                    vertices[k] = new class_618(new Vector3f(x, p[1], p[2]), (uv.x + net[f][0] + a * sizes[face[2]]) / textureWidth,
                            (uv.y + net[f][1] + b * sizes[face[4]]) / textureHeight);
                }
                sides[n++] = new class_593(vertices);
            }
        }
    }

    public static class class_593 {
        public final class_618[] vertices;

        class_593(class_618[] vertices) { this.vertices = vertices; }
    }

    /** A corner: its position in sixteenths and its texture u,v. */
    public static class class_618 {
        public final Vector3f pos;
        public final float u, v;

        class_618(Vector3f pos, float u, float v) {
            this.pos = pos;
            this.u = u;
            this.v = v;
        }
    }
}
