// Stand-in for Minecraft 1.21.8's Selectable.
package net.minecraft;

public interface class_6379 {}
