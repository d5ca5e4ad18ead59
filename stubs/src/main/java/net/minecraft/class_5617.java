package net.minecraft;

/** Stand-in for the game's entity renderer factory. */
public interface class_5617 {
    /** What renderers are made with: here the held-item renderer. */
    class class_5618 {
        private final class_759 items;

        public class_5618(class_759 items) { this.items = items; }
        public class_759 method_43338() { return items; }
    }
}
