// Stand-in for Minecraft 1.21.8's StringVisitable.
package net.minecraft;

public interface class_5348 {
    String getString();
}
