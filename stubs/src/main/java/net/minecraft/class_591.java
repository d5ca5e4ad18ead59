package net.minecraft;

/** Stand-in for the game's player model: the biped and its outer layer, which follows the base parts. */
public class class_591<T extends class_1309> extends class_572<T> {
    public final class_630 field_3484, field_3486, field_3482, field_3479, field_3483;

    public class_591(class_630 root) {
        super(root);
        field_3484 = root.method_32086("left_sleeve");
        field_3486 = root.method_32086("right_sleeve");
        field_3482 = root.method_32086("left_pants");
        field_3479 = root.method_32086("right_pants");
        field_3483 = root.method_32086("jacket");
    }

    /** The biped's data with the left limbs on their own skin areas, and the outer layer a quarter pixel out. */
    public static class_5610 method_32028(class_5605 dilation) {
        class_5610 root = method_32011(dilation);
        class_5605 outer = dilation.method_32094(0.25f);
        add(root, "left_arm", 32, 48, false, -1, -2, 4, 12, 4, dilation, 5, 2);
        add(root, "left_sleeve", 48, 48, false, -1, -2, 4, 12, 4, outer, 5, 2);
        add(root, "right_sleeve", 40, 32, false, -3, -2, 4, 12, 4, outer, -5, 2);
        add(root, "left_leg", 16, 48, false, -2, 0, 4, 12, 4, dilation, 1.9f, 12);
        add(root, "left_pants", 0, 48, false, -2, 0, 4, 12, 4, outer, 1.9f, 12);
        add(root, "right_pants", 0, 32, false, -2, 0, 4, 12, 4, outer, -1.9f, 12);
        add(root, "jacket", 16, 32, false, -4, 0, 8, 12, 4, outer, 0, 0);
        return root;
    }

    @Override
    public void setAngles(T entity, float limbSwing, float limbSwingAmount, float animationProgress, float headYaw, float headPitch) {
        super.setAngles(entity, limbSwing, limbSwingAmount, animationProgress, headYaw, headPitch);
        field_3482.method_17138(field_3397);
        field_3479.method_17138(field_3392);
        field_3484.method_17138(field_27433);
        field_3486.method_17138(field_3401);
        field_3483.method_17138(field_3391);
    }
}
