package com.ixbeno;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5610;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;

/**
 * 3D skin layers: the outer layer of a player's skin as one 1x1x1 cube per pixel that is not fully transparent, just
 * outside the base part's box. Built once per skin from its pixels; drawn by {@link Layer}.
 */
public final class Skin3D {
    /** Set while a first-person arm renders, so it keeps its vanilla layers. */
    public static boolean IN_ARM;

    /**
     * Per layer (hat, jacket, right and left sleeve, right and left pants): where it starts on a 64x64 skin (u, v), its
     * base box's offset (x, y) and size (w, h, d), and the joint child ModelPartDataMixin cuts its base part with.
     */
    private static final int[][] BOX = { {32, 0, -4, -8, 8, 8, 8}, {16, 32, -4, 0, 8, 12, 4}, {40, 32, -3, -2, 4, 12, 4},
            {48, 48, -1, -2, 4, 12, 4}, {0, 32, -2, 0, 4, 12, 4}, {0, 48, -2, 0, 4, 12, 4} };
    private static final String[] CUT = { null, "cartoon_waist", "cartoon_elbow", "cartoon_elbow", "cartoon_knee", "cartoon_knee" };
    private static final Map<class_2960, class_630[]> LAYERS = new HashMap<>();

    /** True once the 3D layers of this player's skin are built; false while the skin has no image. */
    public static boolean ready(class_742 player) {
        return layers(player) != null;
    }

    private static class_630[] layers(class_742 player) {
        return LAYERS.computeIfAbsent(player.method_52814().comp_1626(), skin ->
                class_310.method_1551().method_1531().method_4619(skin) instanceof class_1043 texture && texture.method_4525() != null
                        ? build(texture.method_4525()) : null);
    }

    private static class_630[] build(class_1011 image) {
        class_630[] layers = new class_630[BOX.length];
        class_5605 half = new class_5605(0.5f, 0.5f, 0.5f);
        for (int l = 0; l < BOX.length; l++) {
            int[] b = BOX[l];
            int w = b[4], h = b[5], d = b[6], cut = h / 2;
            class_5606 upper = class_5606.method_32108(), lower = class_5606.method_32108();
            // faces as on the box net: top, bottom, right side, front, left side, back
            for (int f = 0; f < 6; f++) {
                int u = f < 2 ? d + f * w : f == 2 ? 0 : f == 3 ? d : f == 4 ? d + w : 2 * d + w;
                int columns = f == 2 || f == 4 ? d : w, rows = f < 2 ? d : h;
                for (int c = 0; c < columns; c++)
                    for (int r = 0; r < rows; r++) {
                        int px = b[0] + u + c, py = b[1] + (f < 2 ? 0 : d) + r;
                        if (py >= image.method_4323() || image.method_4315(px, py) >>> 24 == 0) continue;
                        // the cube's centre, from the box's corner
                        float x = f == 2 ? -0.5f : f == 4 ? w + 0.5f : f == 5 ? w - c - 0.5f : c + 0.5f;
                        float y = f == 0 ? -0.5f : f == 1 ? h + 0.5f : r + 0.5f;
                        float z = f < 2 ? d - r - 0.5f : f == 2 ? d - c - 0.5f : f == 3 ? -0.5f : f == 4 ? c + 0.5f : d + 0.5f;
                        boolean low = CUT[l] != null && y > cut;
                        // a point grown by half a pixel each way; on a 128x128 texture size, u,v 2p+1 is the middle of
                        // pixel p of the 64x64 skin, so the whole cube takes that pixel's colour
                        (low ? lower : upper).method_32101(2 * px + 1, 2 * py + 1)
                                .method_32098(b[2] + x, (low ? -cut : b[3]) + y, z - d / 2f, 0, 0, 0, half);
                    }
            }
            class_5610 part = new class_5610(List.of(), class_5603.method_32090(0, 0, 0)).method_32117("layer", upper, class_5603.method_32090(0, 0, 0));
            if (CUT[l] != null) part.method_32117(CUT[l], lower, class_5603.method_32090(0, b[3] + cut, 0));
            layers[l] = part.method_32112(128, 128);
        }
        return layers;
    }

    /** Draws the 3D layers over a player's head, body, arms and legs, in their pose. */
    public static final class Layer extends class_3887<class_742, class_591<class_742>> {
        public Layer(class_3883<class_742, class_591<class_742>> context) {
            super(context);
        }

        @Override
        public void method_4199(class_4587 matrices, class_4597 consumers, int light, class_742 player, float limbAngle, float limbDistance,
                float tickDelta, float animationProgress, float headYaw, float headPitch) {
            class_630[] layers = layers(player);
            if (IN_ARM || layers == null) return;
            class_591<class_742> model = method_17165();
            class_630[] base = { model.field_3398, model.field_3391, model.field_3401, model.field_27433, model.field_3392, model.field_3397 };
            class_4588 out = consumers.getBuffer(class_1921.method_23580(player.method_52814().comp_1626()));
            for (int l = 0; l < layers.length; l++) {
                layers[l].method_17138(base[l]);
                layers[l].render(matrices, out, light, class_4608.field_21444, -1);
            }
        }
    }
}
