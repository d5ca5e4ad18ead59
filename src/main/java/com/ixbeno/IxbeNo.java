package com.ixbeno;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_1309;

/** Client entrypoint: adds the 3D skin layers to player renderers. */
public class IxbeNo implements ClientModInitializer {
    /** Crouch drop per entity, in sixteenths: written when its model is posed, read before it renders. */
    public static final Map<class_1309, Float> DROP = new WeakHashMap<>();

    @Override
    public void onInitializeClient() {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((type, renderer, helper, context) -> {
            if (renderer instanceof class_1007 players) helper.register(new Skin3D.Layer(players));
        });
    }
}
