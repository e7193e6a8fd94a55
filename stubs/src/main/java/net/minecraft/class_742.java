// Stand-in for Minecraft 1.21.8's AbstractClientPlayerEntity.
package net.minecraft;

public abstract class class_742 {}
