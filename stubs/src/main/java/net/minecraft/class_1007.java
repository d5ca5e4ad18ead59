package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

/** Stand-in for the game's player renderer: sets the parts' visibility before each render, and draws first-person arms. */
public class class_1007 extends class_922<class_742, class_591<class_742>> {
    /**
     * Adds none of the game's own features, such as armor, held item or cape; only callback
     * listeners add any.
     */
    public class_1007(class_5617.class_5618 context) {
        super(context, new class_591<>(class_591.method_32028(new class_5605(0, 0, 0)).method_32112(64, 64)));
        LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper helper = new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
            @Override
            @SuppressWarnings({ "unchecked", "rawtypes" })
            public <T extends class_1309> void register(class_3887<T, ? extends class_572<T>> feature) {
                method_4046((class_3887) feature);
            }
        };
        LivingEntityFeatureRendererRegistrationCallback.EVENT.listeners.forEach(listener -> listener.registerRenderers(class_1299.field_6097, this, helper, context));
    }

    @Override
    public class_2960 method_3931(class_742 player) { return player.method_52814().comp_1626(); }

    @Override
    public void method_4054(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 consumers, int light) {
        setModelPose(player);
        super.method_4054(player, yaw, tickDelta, matrices, consumers, light);
    }

    /**
     * Shows every layer; the game hides layers by the player's skin-part settings and in spectator
     * mode.
     */
    private void setModelPose(class_742 player) {
        class_591<class_742> model = method_4038();
        for (class_630 part : new class_630[] { model.field_3394, model.field_3483, model.field_3484, model.field_3486, model.field_3482, model.field_3479 })
            part.field_3665 = true;
        model.field_3400 = player.method_18276();
    }

    /** One first-person arm, standing straight, with its sleeve. */
    public void renderArm(class_4587 matrices, class_4597 consumers, int light, class_742 player, class_630 arm, class_630 sleeve) {
        class_591<class_742> model = method_4038();
        setModelPose(player);
        model.field_3447 = 0;
        model.field_3400 = false;
        model.setAngles(player, 0, 0, 0, 0, 0);
        arm.field_3654 = 0;
        arm.render(matrices, consumers.getBuffer(class_1921.method_23578(method_3931(player))), light, class_4608.field_21444, -1);
        sleeve.field_3654 = 0;
        sleeve.render(matrices, consumers.getBuffer(class_1921.method_23580(method_3931(player))), light, class_4608.field_21444, -1);
    }
}
