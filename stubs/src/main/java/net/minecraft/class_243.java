package net.minecraft;

/** Stand-in for the game's vector of doubles. */
public class class_243 {
    public final double field_1352, field_1351, field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public class_243 method_35590(class_243 to, double delta) {
        return new class_243(field_1352 + (to.field_1352 - field_1352) * delta,
                field_1351 + (to.field_1351 - field_1351) * delta, field_1350 + (to.field_1350 - field_1350) * delta);
    }

    /**
     * Three decimals, comma-joined; the game prints full values in parentheses.
     */
    @Override
    public String toString() { return String.format("%.3f,%.3f,%.3f", field_1352, field_1351, field_1350); }
}
