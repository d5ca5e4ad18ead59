package net.minecraft;

/** Stand-in for the game's hoe item. */
public class class_1794 extends class_1792 {}
