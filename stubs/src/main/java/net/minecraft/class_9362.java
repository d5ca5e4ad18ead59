package net.minecraft;

/** Stand-in for the game's mace item. */
public class class_9362 extends class_1792 {}
