package com.ixbeno;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.class_630;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Closes the seam of a bent joint: the top edge of the joint's lower piece, which sits on the parent's cut, is turned
 * back against the joint's rotation so it stays on the cut line, and the side faces stretch across the bend. The ring
 * gets the same against its half angle. The game keeps cuboids, faces and vertices private, so they are found by field
 * type; what cannot be read is left as it is.
 */
public final class FaceStrip {
    /** Per part, read once: the live positions of its top-edge vertices, then their rest positions. */
    private static final Map<class_630, Vector3f[][]> EDGES = new WeakHashMap<>();

    public static void apply(class_630 parent, class_630 joint, class_630 ring) {
        pin(joint, joint.field_3654, joint.field_3675);
        if (ring != null) pin(ring, joint.field_3654 * 0.5f, joint.field_3675 * 0.5f);
    }

    private static void pin(class_630 part, float pitch, float yaw) {
        Vector3f[][] edge = EDGES.computeIfAbsent(part, FaceStrip::topEdge);
        if (edge == null) return;
        Quaternionf back = new Quaternionf().rotationZYX(0, yaw, pitch).conjugate();
        for (int i = 0; i < edge[0].length; i++) back.transform(edge[1][i], edge[0][i]);
    }

    /** The vertices at the smallest y of the part's cuboids, with copies of where they rest; null when unreadable. */
    private static Vector3f[][] topEdge(class_630 part) {
        try {
            List<Vector3f> positions = new ArrayList<>();
            for (Object cuboid : (List<?>) field(part, List.class::isAssignableFrom))
                for (Object quad : (Object[]) field(cuboid, Class::isArray))
                    for (Object vertex : (Object[]) field(quad, Class::isArray))
                        positions.add((Vector3f) field(vertex, Vector3f.class::equals));
            float top = (float) positions.stream().mapToDouble(p -> p.y).min().orElse(0);
            Vector3f[] live = positions.stream().filter(p -> Math.abs(p.y - top) < 1e-4f).toArray(Vector3f[]::new);
            return new Vector3f[][] { live, Arrays.stream(live).map(Vector3f::new).toArray(Vector3f[]::new) };
        } catch (ReflectiveOperationException | RuntimeException unreadable) {
            return null;
        }
    }

    /** The first instance field of o whose type passes. */
    private static Object field(Object o, Predicate<Class<?>> type) throws ReflectiveOperationException {
        for (Field f : o.getClass().getDeclaredFields())
            if (!Modifier.isStatic(f.getModifiers()) && type.test(f.getType())) {
                f.setAccessible(true);
                return f.get(o);
            }
        throw new NoSuchFieldException(o.getClass().getName());
    }
}
