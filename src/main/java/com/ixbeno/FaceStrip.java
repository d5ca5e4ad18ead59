package com.ixbeno;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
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
    /** Rest positions per cuboid, so repeated calls start from the same place. */
    private static final Map<Object, Vector3f[]> REST = new WeakHashMap<>();

    public static void apply(class_630 parent, class_630 joint, class_630 ring) {
        pin(joint, joint.field_3654, joint.field_3675);
        if (ring != null) pin(ring, joint.field_3654 * 0.5f, joint.field_3675 * 0.5f);
    }

    private static void pin(class_630 part, float pitch, float yaw) {
        try {
            List<Vector3f[]> live = new ArrayList<>(), rest = new ArrayList<>();
            float top = Float.MAX_VALUE;
            for (Object cuboid : (List<?>) field(part, List.class::isAssignableFrom)) {
                List<Vector3f> positions = new ArrayList<>();
                for (Object quad : (Object[]) field(cuboid, Class::isArray))
                    for (Object vertex : (Object[]) field(quad, Class::isArray))
                        positions.add((Vector3f) field(vertex, Vector3f.class::equals));
                Vector3f[] now = positions.toArray(new Vector3f[0]);
                Vector3f[] before = REST.computeIfAbsent(cuboid, k -> positions.stream().map(Vector3f::new).toArray(Vector3f[]::new));
                for (Vector3f p : before) top = Math.min(top, p.y);
                live.add(now);
                rest.add(before);
            }
            Quaternionf back = new Quaternionf().rotationZYX(0, yaw, pitch).conjugate();
            for (int i = 0; i < live.size(); i++)
                for (int k = 0; k < live.get(i).length; k++) {
                    Vector3f at = rest.get(i)[k];
                    if (Math.abs(at.y - top) < 1e-4f) back.transform(at, live.get(i)[k]);
                }
        } catch (ReflectiveOperationException | RuntimeException unreadable) {
            // leave the part as it is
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
