package net.minecraft;

/** Stand-in for the game's sword item. */
public class class_1829 extends class_1792 {}
