package net.minecraft;

/** Stand-in for the game's feature renderer: something drawn with an entity, over its model. */
public abstract class class_3887<T extends class_1309, M extends class_572<T>> {
    private final class_3883<T, M> context;

    protected class_3887(class_3883<T, M> context) { this.context = context; }
    public M method_17165() { return context.method_4038(); }

    public abstract void method_4199(class_4587 matrices, class_4597 consumers, int light, T entity, float limbAngle, float limbDistance,
            float tickDelta, float animationProgress, float headYaw, float headPitch);
}
