package net.minecraft;

import org.joml.Vector3f;

/** Stand-in for the game's held-item renderer: places the first-person item, and draws an item as one vertex at its origin. */
public class class_759 {
    public static final class_1921 ITEMS = new class_1921("item", null);

    /**
     * Tick delta, pitch and swing are ignored here; the game's renderer uses them to animate the
     * first-person swing.
     */
    public void renderFirstPersonItem(class_742 player, float tickDelta, float pitch, class_1268 hand, float swing, class_1799 item,
            float equip, class_4587 matrices, class_4597 consumers, int light) {
        matrices.push();
        class_1306 arm = hand == class_1268.field_5808 ? player.method_6068() : player.method_6068().method_5928();
        matrices.method_46416(arm == class_1306.field_6183 ? 0.56f : -0.56f, -0.52f - equip * 0.6f, -0.72f);
        method_3233(player, item, matrices, consumers, light);
        matrices.pop();
    }

    public void method_3233(class_1309 entity, class_1799 stack, class_4587 matrices, class_4597 consumers, int light) {
        Vector3f at = matrices.method_23760().transformPosition(new Vector3f());
        consumers.getBuffer(ITEMS).vertex(at.x, at.y, at.z, -1, 0, 0, class_4608.field_21444, light);
    }
}
