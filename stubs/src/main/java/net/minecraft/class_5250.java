// Stand-in for Minecraft 1.21.8's MutableText: a literal or a language key.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;

    class_5250(String content, boolean translatable) { this.content = content; this.translatable = translatable; }

    @Override public String getString() { return translatable ? class_1074.method_4662(content) : content; }
}
