// Stand-in for Minecraft 1.21.8's CyclingButtonWidget: a press steps to the next value and calls back.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

/**
 * Mouse scrolling is ignored here, while the game's cycling button steps through its values on
 * scroll.
 */
public class class_5676<T> extends class_4264 {
    private final class_2561 optionText;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final class_5678<T> callback;
    private int index;

    private class_5676(int x, int y, int width, int height, class_2561 optionText, int index, List<T> values, Function<T, class_2561> valueToText, class_5678<T> callback) {
        super(x, y, width, height, null);
        this.optionText = optionText; this.values = values; this.valueToText = valueToText; this.callback = callback;
        method_32612(index);
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) { return new class_5677<>(valueToText); }
    public T method_32603() { return values.get(index); }

    private void method_32612(int index) {
        this.index = index;
        method_25355(class_2561.method_43470(optionText.getString() + ": " + valueToText.apply(method_32603()).getString()));
    }

    /**
     * Always steps forward; the game's button steps back while Shift is held.
     */
    @Override public void method_25306() {
        method_32612((index + 1) % values.size());
        callback.onValueChange(this, method_32603());
    }

    public static class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private List<T> values;
        private T value;

        public class_5677(Function<T, class_2561> valueToText) { this.valueToText = valueToText; }
        public class_5677<T> method_32619(T value) { this.value = value; return this; }
        @SafeVarargs public final class_5677<T> method_32624(T... values) { this.values = List.of(values); return this; }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5678<T> callback) {
            return new class_5676<>(x, y, width, height, optionText, Math.max(0, values.indexOf(value)), values, valueToText, callback);
        }
    }

    public interface class_5678<T> { void onValueChange(class_5676<T> button, T value); }
}
