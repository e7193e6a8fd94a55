// Stand-in for Minecraft 1.21.8's TextFieldWidget: holds text, calls its listener when the text is set.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }
    public void method_1863(Consumer<String> listener) { changedListener = listener; }
    public String method_1882() { return text; }

    /**
     * Takes any text; the game's field first cuts it to its maximum length, 32 by default.
     */
    public void method_1852(String text) {
        this.text = text;
        if (changedListener != null) changedListener.accept(text);
    }

    @Override public class_2561 method_25369() { return text.isEmpty() && placeholder != null ? placeholder : class_2561.method_43470(text); }
}
