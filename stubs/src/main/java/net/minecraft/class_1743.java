package net.minecraft;

/** Stand-in for the game's axe item. */
public class class_1743 extends class_1792 {}
