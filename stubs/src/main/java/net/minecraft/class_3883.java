package net.minecraft;

/** Stand-in for the game's feature renderer context: what features draw over. */
public interface class_3883<T extends class_1309, M extends class_572<T>> {
    M method_4038();
}
