package net.minecraft;

/** Stand-in for the game's interaction manager: each tick of breaking a block moves its breaking position and progress. */
public class class_636 {
    private class_2338 currentBreakingPos = new class_2338(-1, -1, -1);
    private float currentBreakingProgress;

    /** One tick of breaking pos: a new block starts over, and the block breaks after 20 ticks. Returns whether it broke. */
    public boolean method_2902(class_2338 pos, class_2350 side) {
        if (!pos.equals(currentBreakingPos)) {
            currentBreakingPos = pos;
            currentBreakingProgress = 0;
        }
        currentBreakingProgress += 0.05f;
        boolean broken = currentBreakingProgress >= 0.999f;
        if (broken) currentBreakingProgress = 0;
        return broken;
    }
}
