// Stand-in for Minecraft 1.21.8's Text: literal or translated text.
package net.minecraft;

public interface class_2561 extends class_5348 {
    static class_5250 method_43471(String key) { return new class_5250(key, true); }
    static class_5250 method_43470(String text) { return new class_5250(text, false); }
}
