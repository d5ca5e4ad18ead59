package net.minecraft.client.main;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.*;

/**
 * Stand-in for the game's client main: starts the client (and so the mods), makes a world, a player and the renderers,
 * then plays ticks under the input given as options, printing a line a tick of what was drawn and computed.
 */
public class Main {
    private static final Map<String, Supplier<class_1792>> ITEMS = Map.of("pickaxe", class_1810::new, "axe", class_1743::new,
            "shovel", class_1821::new, "hoe", class_1794::new, "sword", class_1829::new, "trident", class_1835::new, "mace", class_9362::new,
            "stick", class_1792::new);
    private static final int LIGHT = 15728880;

    /**
     * Unlike the game's entry point, which starts a client window and runs until it closes, this
     * plays a fixed count of ticks (20 by default) and returns.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> options = new HashMap<>();
        // Each --name takes the next argument as its value unless that also starts with --, else
        // "true", so --walk 0.2 --sprint gives walk=0.2 and sprint=true.
        for (int i = 0; i < args.length; i++)
            if (args[i].startsWith("--")) options.put(args[i].substring(2), i + 1 < args.length && !args[i + 1].startsWith("--") ? args[++i] : "true");
        int ticks = Integer.parseInt(options.getOrDefault("ticks", "20"));
        int jump = Integer.parseInt(options.getOrDefault("jump", "-1")), hurt = Integer.parseInt(options.getOrDefault("hurt", "-1"));
        float walk = Float.parseFloat(options.getOrDefault("walk", "0"));
        boolean sprint = options.containsKey("sprint"), sneak = options.containsKey("sneak"), swing = options.containsKey("swing");

        class_310 client = class_310.method_1551();
        class_638 world = new class_638(class_1937.field_25179);
        world.timeOfDay = Long.parseLong(options.getOrDefault("time", "6000"));
        world.rain = Float.parseFloat(options.getOrDefault("rain", "0"));
        class_742 player = new class_742(world, "player");
        if (options.containsKey("skin"))
            try (InputStream in = new FileInputStream(options.get("skin"))) {
                client.method_1531().method_4616(player.method_52814().comp_1626(), new class_1043(class_1011.method_4309(in)));
            }
        if (ITEMS.containsKey(options.getOrDefault("item", ""))) player.mainHand = new class_1799(ITEMS.get(options.get("item")).get());
        class_759 items = new class_759();
        class_1007 renderer = new class_1007(new class_5617.class_5618(items));
        class_636 interactions = new class_636();
        String[] block = options.getOrDefault("break", "").split(",");
        // The drop table is read by reflection from the static DROP field of com.ixbeno.IxbeNo, so
        // without that class on the classpath this throws before any tick runs.
        Map<?, ?> drops = (Map<?, ?>) Class.forName("com.ixbeno.IxbeNo").getField("DROP").get(null);

        for (int tick = 1; tick <= ticks; tick++) {
            player.sprinting = sprint;
            player.sneaking = sneak;
            double up = tick == jump && player.onGround ? 0.42 : player.velocity.field_1351;
            player.velocity = new class_243(walk * (sprint ? 1.3 : 1) * (sneak ? 0.3 : 1), up, 0);
            if (tick == hurt) player.field_6235 = player.field_6254;
            if (swing) player.method_6104(class_1268.field_5808);
            // The break option needs exactly three comma-separated integers, such as 1,64,-3; an
            // empty or other-sized value skips the block attack on every tick.
            if (block.length == 3)
                interactions.method_2902(new class_2338(Integer.parseInt(block[0]), Integer.parseInt(block[1]), Integer.parseInt(block[2])), class_2350.field_11036);
            player.method_5773();

            Drawn third = new Drawn(), first = new Drawn();
            renderer.method_4054(player, 0, 1f, new class_4587(), third, LIGHT);
            items.renderFirstPersonItem(player, 1f, 0, class_1268.field_5808, player.method_6055(1f), player.mainHand, 0, new class_4587(), first, LIGHT);
            class_591<class_742> model = renderer.method_4038();
            float[] box = { 9, 9, -9, -9 };
            for (float[] v : third.get("entity_cutout_no_cull"))
                box = new float[] { Math.min(box[0], v[0]), Math.min(box[1], v[1]), Math.max(box[2], v[0]), Math.max(box[3], v[1]) };
            // 1 for shown, 0 for hidden: hat, jacket, left and right sleeve, left and right pants
            String outer = "";
            for (class_630 part : new class_630[] { model.field_3394, model.field_3483, model.field_3484, model.field_3486, model.field_3482, model.field_3479 })
                outer += part.field_3665 ? 1 : 0;
            Object breaking = class_636.class.getMethod("cartoon$pos").invoke(interactions);
            Object progress = class_636.class.getMethod("cartoon$progress").invoke(interactions);
            System.out.printf("tick %d: body %.2f leg %.2f knee %.2f elbow %.2f drop %.2f size %.2fx%.2f outer %s cubes %d item %s first-person %s sky %s stars %.2f swing %d breaking %s %.2f%n",
                    tick, model.field_3391.field_3654, model.field_3392.field_3654, model.field_3392.method_32086("cartoon_knee").field_3654,
                    model.field_3401.method_32086("cartoon_elbow").field_3654, drops.get(player), box[2] - box[0], box[3] - box[1],
                    outer, third.get("entity_translucent").size() / 24, at(third), at(first),
                    world.getSkyColor(new class_243(player.x, player.y, player.z), 1f), world.getStarBrightness(1f), player.getHandSwingDuration(),
                    breaking, progress);
        }
    }

    private static String at(Drawn drawn) {
        List<float[]> item = drawn.get("item");
        return item.isEmpty() ? "none" : String.format("%.3f,%.3f,%.3f", item.get(0)[0], item.get(0)[1], item.get(0)[2]);
    }

    /** Keeps the position of every vertex drawn, per render layer. */
    public static class Drawn implements class_4597 {
        private final Map<String, List<float[]>> layers = new HashMap<>();

        public List<float[]> get(String layer) { return layers.computeIfAbsent(layer, k -> new ArrayList<>()); }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            List<float[]> vertices = get(layer.name());
            return (x, y, z, color, u, v, overlay, light) -> vertices.add(new float[] { x, y, z });
        }
    }
}
