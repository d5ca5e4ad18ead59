package net.minecraft;

import java.util.List;

/** Stand-in for the game's biped model: its parts, built through model data, and a plain stride. */
public class class_572<T extends class_1309> {
    public final class_630 field_3398, field_3394, field_3391, field_3401, field_27433, field_3392, field_3397;
    public boolean field_3400, field_3449;
    public float field_3447;
    private final class_630 root;

    public class_572(class_630 root) {
        this.root = root;
        field_3398 = root.method_32086("head");
        field_3394 = root.method_32086("hat");
        field_3391 = root.method_32086("body");
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
        field_3392 = root.method_32086("right_leg");
        field_3397 = root.method_32086("left_leg");
    }

    /** The parts' data: head and its dilated hat, body, arms and legs. */
    public static class_5610 method_32011(class_5605 dilation) {
        class_5610 root = new class_5610(List.of(), class_5603.method_32090(0, 0, 0));
        add(root, "head", 0, 0, false, -4, -8, 8, 8, 8, dilation, 0, 0);
        add(root, "hat", 32, 0, false, -4, -8, 8, 8, 8, dilation.method_32094(0.5f), 0, 0);
        add(root, "body", 16, 16, false, -4, 0, 8, 12, 4, dilation, 0, 0);
        add(root, "right_arm", 40, 16, false, -3, -2, 4, 12, 4, dilation, -5, 2);
        add(root, "left_arm", 40, 16, true, -1, -2, 4, 12, 4, dilation, 5, 2);
        add(root, "right_leg", 0, 16, false, -2, 0, 4, 12, 4, dilation, -1.9f, 12);
        add(root, "left_leg", 0, 16, true, -2, 0, 4, 12, 4, dilation, 1.9f, 12);
        return root;
    }

    /** One cuboid, centred on z, under a pivot at (px, py, 0). */
    protected static void add(class_5610 root, String name, int u, int v, boolean mirror, float x, float y, float w, float h, float d, class_5605 dilation, float px, float py) {
        root.method_32117(name, class_5606.method_32108().method_32101(u, v).method_32106(mirror).method_32098(x, y, -d / 2, w, h, d, dilation), class_5603.method_32090(px, py, 0));
    }

    /** Head angles and a stride, then the hat follows the head. */
    public void setAngles(T entity, float limbSwing, float limbSwingAmount, float animationProgress, float headYaw, float headPitch) {
        field_3398.field_3675 = headYaw * (float) Math.PI / 180f;
        field_3398.field_3654 = headPitch * (float) Math.PI / 180f;
        float phase = limbSwing * 0.6662f;
        field_3392.field_3654 = class_3532.method_15362(phase) * 1.4f * limbSwingAmount;
        field_3397.field_3654 = class_3532.method_15362(phase + (float) Math.PI) * 1.4f * limbSwingAmount;
        field_3401.field_3654 = class_3532.method_15362(phase + (float) Math.PI) * limbSwingAmount;
        field_27433.field_3654 = class_3532.method_15362(phase) * limbSwingAmount;
        field_3394.method_17138(field_3398);
    }

    protected class_630 method_2808(class_1306 arm) { return arm == class_1306.field_6182 ? field_27433 : field_3401; }

    /** Moves the matrices to the hand of that arm, for the held item. */
    public void setArmAngle(class_1306 arm, class_4587 matrices) { method_2808(arm).method_22703(matrices); }
    public void method_2828(class_4587 matrices, class_4588 out, int light, int overlay, int color) {
        root.render(matrices, out, light, overlay, color);
    }
}
