// Stand-in for Minecraft 1.21.8's ClientPlayerEntity: its presence means a world is entered.
package net.minecraft;

public class class_746 extends class_742 {}
