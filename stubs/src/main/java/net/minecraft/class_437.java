// Stand-in for Minecraft 1.21.8's Screen: holds its widgets, draws them and passes clicks to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 extends class_362 implements class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) { field_22785 = title; }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client; field_22793 = client.field_1772; field_22789 = width; field_22790 = height;
        method_37067(); method_25426();
    }

    protected void method_25426() {}
    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) { children.add(child); return child; }
    protected void method_37067() { children.clear(); }
    @Override public List<? extends class_364> method_25396() { return children; }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_364 child : children) ((class_4068) child).method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws nothing; the game's screen draws its menu background here.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}
    public void method_25419() { field_22787.method_1507(null); }
    public boolean method_25421() { return true; }
}
