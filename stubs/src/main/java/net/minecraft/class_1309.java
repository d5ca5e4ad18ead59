package net.minecraft;

/** Stand-in for the game's living entity: its state, and a plain tick that moves it and runs its timers. */
public class class_1309 {
    public int field_6012, field_6235, field_6254 = 10;
    public final class_8080 field_42108 = new class_8080();
    public boolean onGround = true, sprinting, sneaking, fallFlying, inWater, climbing;
    public class_243 velocity = new class_243(0, 0, 0);
    public double x, y, z;
    public class_1799 mainHand = class_1799.field_8037;
    private final class_1937 world;
    private boolean swinging;
    private int swingTicks;
    private float swing, lastSwing;

    public class_1309(class_1937 world) { this.world = world; }
    public boolean method_6128() { return fallFlying; }
    public boolean method_5799() { return inWater; }
    public boolean method_6101() { return climbing; }
    public boolean method_24828() { return onGround; }
    public boolean method_5624() { return sprinting; }
    public boolean method_18276() { return sneaking; }
    public class_243 method_18798() { return velocity; }
    public class_1937 method_37908() { return world; }
    public class_1799 method_6047() { return mainHand; }
    public class_1306 method_6068() { return class_1306.field_6183; }

    /** How many ticks a swing of the hand lasts. */
    public int getHandSwingDuration() { return 6; }

    /** Starts a swing of the hand unless one is running. */
    public void method_6104(class_1268 hand) {
        if (!swinging) {
            swinging = true;
            swingTicks = -1;
        }
    }

    public float method_6055(float tickDelta) {
        float step = swing - lastSwing;
        return lastSwing + (step < 0 ? step + 1 : step) * tickDelta;
    }

    /** One tick: moves by the velocity under gravity down to y 0, strides by the distance moved, counts down the hurt timer and steps the swing. */
    public void method_5773() {
        field_6012++;
        if (field_6235 > 0) field_6235--;
        x += velocity.field_1352;
        y += velocity.field_1351;
        z += velocity.field_1350;
        onGround = y <= 0;
        if (onGround) y = 0;
        velocity = new class_243(velocity.field_1352, onGround ? 0 : (velocity.field_1351 - 0.08) * 0.98, velocity.field_1350);
        field_42108.method_48568((float) Math.min(Math.hypot(velocity.field_1352, velocity.field_1350) * 4, 1), 0.4f);
        int duration = getHandSwingDuration();
        swingTicks = swinging ? swingTicks + 1 : 0;
        if (swingTicks >= duration) {
            swinging = false;
            swingTicks = 0;
        }
        lastSwing = swing;
        swing = (float) swingTicks / duration;
    }
}
