package net.minecraft;

import net.fabricmc.loader.launch.Agent;

/** Stand-in for the game's client: made once, it runs the mods' client entrypoints at its start and holds the texture manager. */
public class class_310 {
    private static class_310 instance;
    private final class_1060 textures = new class_1060();

    private class_310() {
        instance = this;
        Agent.runClientEntrypoints();
    }

    public static class_310 method_1551() { return instance != null ? instance : new class_310(); }
    public class_1060 method_1531() { return textures; }
}
