// Stand-in for Minecraft 1.21.8's ParentElement: a click goes to the first child that takes it.
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    @Override default boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : method_25396()) if (child.method_25402(mouseX, mouseY, button)) return true;
        return false;
    }
}
