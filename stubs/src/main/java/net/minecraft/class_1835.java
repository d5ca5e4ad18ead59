package net.minecraft;

/** Stand-in for the game's trident item. */
public class class_1835 extends class_1792 {}
