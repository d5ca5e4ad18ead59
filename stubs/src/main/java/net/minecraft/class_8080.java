package net.minecraft;

/** Stand-in for the game's limb animator: stride speed and position. */
public class class_8080 {
    private float prevSpeed, speed, pos;

    /** One tick: the speed eases toward target by multiplier and the position runs on by it. */
    public void method_48568(float target, float multiplier) {
        prevSpeed = speed;
        speed += (target - speed) * multiplier;
        pos += speed;
    }

    public float method_48570(float tickDelta) { return class_3532.method_16439(tickDelta, prevSpeed, speed); }
    public float method_48572(float tickDelta) { return pos - speed * (1f - tickDelta); }
}
