/*
 * Poses a biped model and renders a player to check the cartoon walk, the lead leg of each jump,
 * the landing crouch, sneaking and the hurt squash. IxbeNo.DROP carries the crouch from posing to
 * rendering, keyed by entity, so each check reads it after a pose.
 */
package com.ixbeno;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import net.minecraft.client.main.Main.Drawn;
import org.junit.jupiter.api.Test;

class PoseTest {
    static final class_638 WORLD = new class_638(class_1937.field_25179);
    final class_572<class_1309> model = new class_572<>(class_572.method_32011(new class_5605(0, 0, 0)).method_32112(64, 64));
    final class_1309 entity = new class_1309(WORLD);

    /**
     * progress is the age in ticks, so the gap between a takeoff pose and a landing pose is how
     * long the entity was airborne.
     */
    void pose(boolean ground, float progress, float amount) {
        entity.onGround = ground;
        // at this limb swing the cartoon stride is at its midpoint, so only the airborne pose parts the legs
        model.setAngles(entity, (float) Math.PI / 2 / 0.42f, amount, progress, 0, 0);
    }

    @Test
    void walkingReplacesTheVanillaStrideAndLeans() {
        // cos(0.84) ≈ 0.668, so the right leg swings 0.668 * (1 - 0.15 * 0.446) * 0.85 ≈ 0.53 and
        // the left leg the opposite; the body leans forward and the hat copies the head.
        model.setAngles(entity, 2f, 1f, 0f, 10f, 5f);
        float c = (float) Math.cos(2f * 0.42f);
        assertEquals(c * (1 - 0.15f * c * c) * 0.85f, model.field_3392.field_3654, 1e-5);
        assertEquals(-model.field_3392.field_3654, model.field_3397.field_3654, 1e-5);
        assertTrue(model.field_3391.field_3654 > 0.04f);
        assertEquals(model.field_3398.field_3654, model.field_3394.field_3654);
    }

    @Test
    void takeoffSwapsTheLeadSideAndLandingNeedsARealJump() {
        // Airborne from tick 1 to tick 7 is six ticks, long enough for a landing crouch; from 21
        // to 23 is not.
        pose(true, 0, 1);
        pose(false, 1, 1);
        assertTrue(model.field_3397.field_3654 < model.field_3392.field_3654, "first jump leads with the left leg");
        pose(true, 7, 1);
        assertTrue(IxbeNo.DROP.get(entity) > 0, "landing crouch");
        pose(true, 20, 1);
        pose(false, 21, 1);
        assertTrue(model.field_3392.field_3654 < model.field_3397.field_3654, "second jump leads with the right leg");
        pose(true, 23, 1);
        assertEquals(0f, IxbeNo.DROP.get(entity), "a hop of 2 is no real jump");
    }

    @Test
    void sneakingOverridesTheStrideAndDropsNoCrouch() {
        pose(true, 0, 1);
        pose(false, 1, 1);
        // Landing while sneaking drops no crouch and sets the sneak pose instead: body pitch 0.45
        // and leg pivot y 13.
        entity.sneaking = true;
        pose(true, 7, 1);
        assertEquals(0f, IxbeNo.DROP.get(entity));
        assertEquals(0.45f, model.field_3391.field_3654);
        assertEquals(13f, model.field_3392.field_3656);
    }

    static float[] bounds(class_1007 renderer, class_742 player) {
        Drawn drawn = new Drawn();
        renderer.method_4054(player, 0, 1, new class_4587(), drawn, 0);
        // Min x, min y, max x and max y of the drawn vertices, starting from ±9.
        float[] b = { 9, 9, -9, -9 };
        for (float[] v : drawn.get("entity_cutout_no_cull"))
            b = new float[] { Math.min(b[0], v[0]), Math.min(b[1], v[1]), Math.max(b[2], v[0]), Math.max(b[3], v[1]) };
        return b;
    }

    @Test
    void renderingDropsTheCrouchAndSquashesWhenHurt() {
        class_1007 renderer = new class_1007(new class_5617.class_5618(new class_759()));
        class_742 player = new class_742(WORLD, "hurt");
        float[] standing = bounds(renderer, player);
        player.field_6235 = 8;
        float[] hurt = bounds(renderer, player);
        // (8 - 1) / 10 of the way through the hurt timer, the wobble is sin(0.7 turn) * 0.15 * 0.7
        float k = (float) Math.sin(0.7 * Math.PI * 2) * 0.15f * 0.7f;
        assertEquals((standing[3] - standing[1]) * (1 - k), hurt[3] - hurt[1], 1e-4);
        assertEquals((standing[2] - standing[0]) * (1 + k), hurt[2] - hurt[0], 1e-4);

        player.field_6235 = 0;
        player.velocity = new class_243(0, 0.42, 0);
        // Ticks the 0.42 jump until the player lands and renders each tick so the pose keeps
        // updating; the frame right after landing still shows the previous drop.
        for (player.method_5773(); !player.onGround; player.method_5773()) bounds(renderer, player);
        bounds(renderer, player);
        // the renderer drops by the crouch of the last pose, so the second frame of the landing shows it
        float[] landed = bounds(renderer, player);
        float drop = IxbeNo.DROP.get(player);
        assertTrue(drop > 0.5f);
        // drop is in sixteenths, so the min y of the vertices shifts by drop / 16.
        assertEquals(standing[1] + drop / 16, landed[1], 1e-5);
    }
}
