package net.minecraft;

/** Stand-in for the game's item stack. */
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;

    public class_1799(class_1792 item) { this.item = item; }

    /** The item, null for the empty stack. */
    public class_1792 method_7909() { return item; }
}
