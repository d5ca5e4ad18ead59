package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's living entity renderer: poses its model from the entity, then draws it, its features and the held item. */
public abstract class class_922<T extends class_1309, M extends class_572<T>> implements class_3883<T, M> {
    private final M model;
    private final class_759 items;
    private final List<class_3887<T, M>> features = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model) {
        items = context.method_43338();
        this.model = model;
    }

    @Override
    public M method_4038() { return model; }
    public final boolean method_4046(class_3887<T, M> feature) { return features.add(feature); }

    public abstract class_2960 method_3931(T entity);

    protected void scale(T entity, class_4587 matrices, float tickDelta) {
    }

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 consumers, int light) {
        matrices.push();
        scale(entity, matrices, tickDelta);
        float limbPos = entity.field_42108.method_48572(tickDelta), limbSpeed = Math.min(entity.field_42108.method_48570(tickDelta), 1f);
        float age = entity.field_6012 + tickDelta;
        model.field_3447 = entity.method_6055(tickDelta);
        // Head yaw and pitch go in as 0 and the yaw argument is unused, while the game's renderer
        // turns the body and head from the entity.
        model.setAngles(entity, limbPos, limbSpeed, age, 0, 0);
        model.method_2828(matrices, consumers.getBuffer(class_1921.method_23578(method_3931(entity))), light, class_4608.field_21444, -1);
        for (class_3887<T, M> feature : features)
            feature.method_4199(matrices, consumers, light, entity, limbPos, limbSpeed, tickDelta, age, 0, 0);
        class_1799 stack = entity.method_6047();
        if (stack.method_7909() != null) {
            model.setArmAngle(entity.method_6068(), matrices);
            items.method_3233(entity, stack, matrices, consumers, light);
        }
        matrices.pop();
    }
}
