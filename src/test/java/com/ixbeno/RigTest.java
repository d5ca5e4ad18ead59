/*
 * Builds single parts and player models to check the joint children that tall parts get: which
 * parts are cut at their middle, how each joint bends as its part renders, the Elbow override, the
 * held item following the elbow, and FaceStrip keeping the knee's top edge on the cut. part
 * returns one centred box under a root, so any joint comes from its name and shape alone; render
 * returns its cutout vertices in blocks.
 */
package com.ixbeno;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.*;
import net.minecraft.client.main.Main.Drawn;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class RigTest {
    static final class_5603 ZERO = class_5603.method_32090(0, 0, 0);

    static class_630 part(String name, float pivotX, float w, float h, float d, float dilation) {
        class_5610 root = new class_5610(List.of(), ZERO);
        // The box is centred in x and z on the pivot and runs in y from 0 to h, so a 12-tall limb
        // is cut at 6.
        root.method_32117(name, class_5606.method_32108().method_32098(-w / 2, 0, -d / 2, w, h, d, new class_5605(dilation, dilation, dilation)),
                class_5603.method_32090(pivotX, 0, 0));
        return root.method_32112(64, 64).method_32086(name);
    }

    static List<float[]> render(class_630 part) {
        Drawn drawn = new Drawn();
        part.render(new class_4587(), drawn.getBuffer(class_1921.method_23578(null)), 0, 0, -1);
        return drawn.get("entity_cutout_no_cull");
    }

    @Test
    void tallLimbsAndBodiesAreSplitAtTheirMiddle() {
        // Each split part gets both its named joint and a cartoon_joint child; the head has no
        // cartoon_joint.
        class_591<class_742> model = new class_591<>(class_591.method_32028(new class_5605(0, 0, 0)).method_32112(64, 64));
        String[][] joints = { {"cartoon_knee"}, {"cartoon_elbow"}, {"cartoon_waist"}, {"cartoon_knee"}, {"cartoon_elbow"} };
        class_630[] parts = { model.field_3392, model.field_3401, model.field_3391, model.field_3479, model.field_3486 };
        for (int i = 0; i < parts.length; i++) {
            assertTrue(parts[i].method_41919(joints[i][0]));
            assertTrue(parts[i].method_41919("cartoon_joint"));
        }
        assertFalse(model.field_3398.method_41919("cartoon_joint"));
        // the upper piece of a leg is 6 tall, and its knee sits at the cut
        class_630 leg = part("right_leg", 0, 4, 12, 4, 0);
        // Hiding both children leaves only the upper piece, whose largest y is 6/16 = 0.375.
        leg.method_32086("cartoon_knee").field_3665 = leg.method_32086("cartoon_joint").field_3665 = false;
        assertEquals(6f / 16, render(leg).stream().mapToDouble(v -> v[1]).max().getAsDouble(), 1e-6);
        assertEquals(6f, model.field_3392.method_32086("cartoon_knee").field_3656);
    }

    @Test
    void shortDeepDilatedBodyAndManyCuboidPartsStayWhole() {
        // Only tall single-box limbs are cut: a hind_leg gets a cartoon_hock, while a 5-tall leg,
        // an 8-deep body, a dilated jacket, an upper_body and a two-box arm stay whole.
        assertTrue(part("hind_leg", 0, 4, 12, 4, 0).method_41919("cartoon_hock"));
        assertFalse(part("short_leg", 0, 4, 5, 4, 0).method_41919("cartoon_joint"));
        assertFalse(part("body", 0, 8, 12, 8, 0).method_41919("cartoon_joint"));
        assertFalse(part("jacket", 0, 8, 12, 4, 0.25f).method_41919("cartoon_joint"));
        assertFalse(part("upper_body", 0, 8, 12, 4, 0).method_41919("cartoon_joint"));
        class_5610 root = new class_5610(List.of(), ZERO);
        class_5606 two = class_5606.method_32108().method_32098(0, 0, 0, 4, 12, 4, new class_5605(0, 0, 0)).method_32098(0, 0, 0, 4, 12, 4, new class_5605(0, 0, 0));
        assertFalse(root.method_32117("left_arm", two, ZERO).method_32112(64, 64).method_41919("cartoon_joint"));
    }

    @Test
    void jointsBendTheirOwnWaysAsTheirPartRenders() {
        class_630 knee = part("left_leg", 0, 4, 12, 4, 0), hock = part("hind_leg", 0, 4, 12, 4, 0), body = part("body", 0, 8, 12, 4, 0);
        class_630 right = part("right_arm", -5, 4, 12, 4, 0), left = part("left_arm", 5, 4, 12, 4, 0);
        // The Elbow fields are static and shared, so they are cleared first; rendering each part
        // sets its joints' bends from its pitch of -0.8 and, for the body, its yaw of 0.1.
        for (class_630 p : new class_630[] { knee, hock, body, right, left }) p.field_3654 = -0.8f;
        body.field_3675 = 0.1f;
        Elbow.R = Float.NaN;
        Elbow.L = Float.NaN;
        for (class_630 p : new class_630[] { knee, hock, body, right }) render(p);
        // Worked values: knee 0.96 = -1.2 * -0.8, hock -0.88 = 1.1 * -0.8, elbow -0.76 = 0.95 *
        // -0.8, waist pitch 0.44 = -0.55 * -0.8 and waist yaw -0.14 = -1.4 * 0.1; each
        // cartoon_joint ring takes half its joint's angle.
        assertEquals(0.96f, knee.method_32086("cartoon_knee").field_3654, 1e-6);
        assertEquals(0.48f, knee.method_32086("cartoon_joint").field_3654, 1e-6);
        assertEquals(-0.88f, hock.method_32086("cartoon_hock").field_3654, 1e-6);
        assertEquals(-0.76f, right.method_32086("cartoon_elbow").field_3654, 1e-6);
        assertEquals(0.44f, body.method_32086("cartoon_waist").field_3654, 1e-6);
        assertEquals(-0.14f, body.method_32086("cartoon_waist").field_3675, 1e-6);
        assertEquals(-0.07f, body.method_32086("cartoon_joint").field_3675, 1e-6);
        // A set Elbow.R replaces only the right elbow's bend, and the left elbow still computes
        // -0.76; R is cleared afterwards so later renders compute the bend again.
        Elbow.R = 0.3f;
        render(right);
        render(left);
        assertEquals(0.3f, right.method_32086("cartoon_elbow").field_3654);
        assertEquals(-0.76f, left.method_32086("cartoon_elbow").field_3654, 1e-6);
        Elbow.R = Float.NaN;
    }

    @Test
    void theHeldItemFollowsTheElbow() {
        class_572<class_1309> model = new class_572<>(class_572.method_32011(new class_5605(0, 0, 0)).method_32112(64, 64));
        float bend = -0.7f;
        model.field_3401.method_32086("cartoon_elbow").field_3654 = bend;
        class_4587 m = new class_4587();
        model.setArmAngle(class_1306.field_6183, m);
        // the hand turns about the elbow, 4 below the shoulder pivot at (-5, 2)
        Vector3f hand = m.method_23760().transformPosition(new Vector3f());
        // With a bend of -0.7: y = (6 - 4 * 0.765) / 16 ≈ 0.184 and z = 4 * 0.644 / 16 ≈ 0.161,
        // while x stays at the shoulder's -5/16.
        assertEquals((2 + 4 - 4 * Math.cos(bend)) / 16, hand.y, 1e-6);
        assertEquals(-4 * Math.sin(bend) / 16, hand.z, 1e-6);
        assertEquals(-5f / 16, hand.x, 1e-6);
    }

    @Test
    void faceStripKeepsTheBentKneesTopEdgeOnTheCut() {
        class_630 leg = part("right_leg", 0, 4, 12, 4, 0), knee = leg.method_32086("cartoon_knee");
        // Rendering the leg bends the knee. Rendering the knee alone, about its pivot at the cut,
        // shows the pinned top edge still at 6/16 and no vertex left at the unbent bottom, 12/16.
        leg.field_3654 = -1;
        render(leg);
        List<float[]> bent = render(knee);
        assertEquals(8, bent.stream().filter(v -> Math.abs(v[1] - 0.375f) < 1e-6).count());
        assertEquals(0, bent.stream().filter(v -> Math.abs(v[1] - 0.75f) < 1e-6).count());
        // At pitch 0 the edge is set again from its rest copies, so 8 vertices are back at the cut
        // and 8 at the bottom.
        leg.field_3654 = 0;
        render(leg);
        List<float[]> rest = render(knee);
        assertEquals(8, rest.stream().filter(v -> Math.abs(v[1] - 0.375f) < 1e-6).count());
        assertEquals(8, rest.stream().filter(v -> Math.abs(v[1] - 0.75f) < 1e-6).count());
    }
}
