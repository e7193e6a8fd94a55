// Stand-in for Minecraft 1.21.8's SoundCategory.
package net.minecraft;

public enum class_3419 { field_15250, field_15253 }
