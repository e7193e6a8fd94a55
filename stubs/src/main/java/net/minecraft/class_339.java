// Stand-in for Minecraft 1.21.8's ClickableWidget: a box with a message that takes left clicks.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_6379 {
    protected int field_22760, field_22761, field_22758, field_22759;
    protected class_2561 field_22754;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        field_22760 = x; field_22761 = y; field_22758 = width; field_22759 = height; field_22754 = message;
    }

    public void method_25355(class_2561 message) { field_22754 = message; }
    public class_2561 method_25369() { return field_22754; }
    public void method_25348(double mouseX, double mouseY) {}

    @Override public boolean method_25402(double mouseX, double mouseY, int button) {
        // No active or visible check and no click sound here; the game's widget checks both and
        // plays one.
        if (button != 0 || mouseX < field_22760 || mouseY < field_22761 || mouseX >= field_22760 + field_22758 || mouseY >= field_22761 + field_22759) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(null, method_25369(), field_22760, field_22761, 0xFFFFFFFF, true);
    }
}
