// Stand-in for Minecraft 1.21.8's AbstractParentElement.
package net.minecraft;

public abstract class class_362 implements class_4069 {}
