// Stand-in for Minecraft 1.21.8's Overlay (the loading overlay).
package net.minecraft;

public abstract class class_4071 implements class_4068 {}
