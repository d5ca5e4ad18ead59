/*
 * Runs as a Java agent: premain boots Mixin for the client side, adds every mixin config named in
 * each fabric.mod.json on the class path, moves the environment through INIT to DEFAULT, then
 * mixes each class as it loads and halts the JVM on a failure; runClientEntrypoints creates and
 * starts the listed client entrypoints.
 */
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for the Fabric loader's launch, as a Java agent: applies the mixin configs that the mods' fabric.mod.json
 * name with the real Mixin library, and runs the mods' client entrypoints when the game starts.
 */
public final class Agent {
    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : mods())
            if (mod.has("mixins")) for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer mixins = ((AgentService) MixinService.getService()).transformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name.matches("(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb|net/fabricmc/loader)/.*")) return null;
                try {
                    return mixins.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable failure) {
                    // the JVM would drop the failure and load the class unmixed: stop loudly instead
                    failure.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    /** Runs the client entrypoints of every mod on the class path; the game calls this once, at its start. */
    public static void runClientEntrypoints() {
        try {
            for (JsonObject mod : mods())
                if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has("client"))
                    for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client"))
                        ((ClientModInitializer) Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("could not start the mods", e);
        }
    }

    private static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json")))
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(new JsonParser().parse(in).getAsJsonObject());
            }
        return mods;
    }
}
