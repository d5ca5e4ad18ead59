package net.minecraft;

/** Stand-in for the game's pickaxe item. */
public class class_1810 extends class_1792 {}
