/*
 * Exercises the client changes on a rendered player and world: 3D skin layers appearing once a
 * skin image is registered, the blended sky, first-person item motion, client-only swing lengths
 * and the block-breaking accessor. WORLD is shared by the tests; the sky test puts rain back to 0
 * but leaves the time at midnight.
 */
package com.ixbeno;

import static org.junit.jupiter.api.Assertions.*;

import com.ixbeno.mixin.InteractionAccessor;
import net.minecraft.*;
import net.minecraft.client.main.Main.Drawn;
import org.junit.jupiter.api.Test;

class ClientTest {
    static final class_638 WORLD = new class_638(class_1937.field_25179);

    @Test
    void skinLayersTurn3DOnceTheSkinHasAnImage() {
        class_310 client = class_310.method_1551();
        class_1007 renderer = new class_1007(new class_5617.class_5618(new class_759()));
        class_591<class_742> model = renderer.method_4038();
        class_630[] outer = { model.field_3394, model.field_3483, model.field_3484, model.field_3486, model.field_3482, model.field_3479 };
        class_742 player = new class_742(WORLD, "layered");
        Drawn bare = new Drawn();
        // With no texture registered for the skin, Skin3D.ready finds no image, so nothing
        // translucent is drawn and the vanilla outer parts stay visible.
        renderer.method_4054(player, 0, 1, new class_4587(), bare, 0);
        assertFalse(Skin3D.ready(player));
        assertTrue(bare.get("entity_translucent").isEmpty());
        for (class_630 part : outer) assertTrue(part.field_3665);

        // (40,8) is the hat's front face, column 0, row 0. (4,47) is the right pants' front face,
        // last row, which lies below the knee cut. (8,8) is outside every region in Skin3D's BOX,
        // so it makes no cube.
        class_1011 skin = new class_1011(64, 64);
        skin.method_4305(40, 8, 0xFF0000FF); // hat, front
        skin.method_4305(4, 47, 0xFF00FF00); // right pants, front, bottom row
        skin.method_4305(8, 8, -1); // head, base layer
        client.method_1531().method_4616(player.method_52814().comp_1626(), new class_1043(skin));
        Drawn layered = new Drawn();
        renderer.method_4054(player, 0, 1, new class_4587(), layered, 0);
        assertTrue(Skin3D.ready(player));
        // Two cubes of six four-vertex faces give 48 vertices, and the vanilla outer parts are
        // hidden while the 3D layers draw.
        assertEquals(2 * 24, layered.get("entity_translucent").size());
        for (class_630 part : outer) assertFalse(part.field_3665);

        Drawn arm = new Drawn();
        // A first-person arm keeps its vanilla sleeve: it is visible and draws translucent
        // vertices even though the 3D layers are built.
        renderer.renderArm(new class_4587(), arm, 0, player, model.field_3401, model.field_3486);
        assertTrue(model.field_3486.field_3665);
        assertFalse(arm.get("entity_translucent").isEmpty());
    }

    @Test
    void theOverworldSkyIsCartoonAndRainPullsItBack() {
        class_638 nether = new class_638("minecraft:the_nether");
        class_243 camera = new class_243(0, 0, 0);
        // The nether gives the unblended colour, 0.47 in x at noon; the overworld mixes 20% of it
        // with 80% of 0.35, which is 0.094 + 0.28 = 0.374.
        WORLD.timeOfDay = nether.timeOfDay = 6000;
        assertEquals(0.47, nether.getSkyColor(camera, 0).field_1352, 1e-6);
        assertEquals(0.2 * 0.47 + 0.8 * 0.35, WORLD.getSkyColor(camera, 0).field_1352, 1e-6);
        // at midnight the vanilla sky is black: 80% of the night blue, and rain keeps a fifth of that
        WORLD.timeOfDay = 18000;
        assertEquals(0.8 * 0.25, WORLD.getSkyColor(camera, 0).field_1350, 1e-6);
        WORLD.rain = 1;
        assertEquals(0.2 * 0.8 * 0.25, WORLD.getSkyColor(camera, 0).field_1350, 1e-6);
        WORLD.rain = 0;
        assertEquals(0.9f, WORLD.getStarBrightness(0), 1e-6);
    }

    @Test
    void theFirstPersonItemSwaysDipsAndPushesOnlyNonTools() {
        class_742 player = new class_742(WORLD, "first");
        // Age 20 sets the sway: sin(20 * 0.045) * 0.006 = sin(0.9) * 0.006, about 0.0047, is added
        // to the x of 0.56.
        player.field_6012 = 20;
        class_759 items = new class_759();
        Drawn stick = new Drawn(), pick = new Drawn();
        items.renderFirstPersonItem(player, 0, 0, class_1268.field_5808, 0.5f, new class_1799(new class_1792()), 0, new class_4587(), stick, 0);
        // Only the second render has upward velocity, so its lower y is the dip; the plain item is
        // also pushed 0.03 further in z, and the tool is not.
        player.velocity = new class_243(0, 0.5, 0);
        items.renderFirstPersonItem(player, 0, 0, class_1268.field_5808, 0.5f, new class_1799(new class_1810()), 0, new class_4587(), pick, 0);
        float[] a = stick.get("item").get(0), b = pick.get("item").get(0);
        assertEquals(0.56f + Math.sin(20 * 0.045) * 0.006, a[0], 1e-6);
        assertEquals(-0.72f - 0.03f, a[2], 1e-6);
        assertEquals(-0.72f, b[2], 1e-6);
        assertTrue(b[1] < a[1], "rising dips the item");
    }

    @Test
    void toolSwingsLastLongerOnTheClientOnly() {
        class_742 player = new class_742(WORLD, "swing");
        player.mainHand = new class_1799(new class_1810());
        // On the client player a tool swings for 11 ticks and a plain item for 6; a plain living
        // entity in a non-client world keeps 6 with a tool.
        assertEquals(11, player.getHandSwingDuration());
        player.mainHand = new class_1799(new class_1792());
        assertEquals(6, player.getHandSwingDuration());
        class_1309 server = new class_1309(new class_1937(class_1937.field_25179, false));
        server.mainHand = new class_1799(new class_1835());
        assertEquals(6, server.getHandSwingDuration());
    }

    @Test
    void theBreakingPositionAndProgressAreReadable() {
        class_636 interactions = new class_636();
        class_2338 block = new class_2338(1, 2, 3);
        // Three progress updates on one block leave 0.15, read through the cartoon$ methods of
        // InteractionAccessor.
        for (int tick = 0; tick < 3; tick++) interactions.method_2902(block, class_2350.field_11036);
        InteractionAccessor read = (InteractionAccessor) interactions;
        assertEquals(block, read.cartoon$pos());
        assertEquals(0.15f, read.cartoon$progress(), 1e-6);
    }
}
