// Stand-in for Minecraft 1.21.8's ItemStack.
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;

    public class_1799(class_1935 item) { this.item = item.method_8389(); }
}
