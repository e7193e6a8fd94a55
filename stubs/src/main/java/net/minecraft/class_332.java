// Stand-in for Minecraft 1.21.8's DrawContext: records the text it is asked to draw;
// no rendering.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {}
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {}
    public void method_44379(int x1, int y1, int x2, int y2) {}
    public void method_44380() {}
    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) { drawn.add(text.getString()); }
    public void method_51427(class_1799 stack, int x, int y) {}
}
