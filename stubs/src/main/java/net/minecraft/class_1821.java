package net.minecraft;

/** Stand-in for the game's shovel item. */
public class class_1821 extends class_1792 {}
