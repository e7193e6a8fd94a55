// Stand-in for Minecraft 1.21.8's MusicType: the menu and in-game music.
package net.minecraft;

public class class_1143 {
    public static final class_5195 field_5585 = music("music.menu", 20, 600, true);
    public static final class_5195 field_5586 = music("music.game", 12000, 24000, false);

    private static class_5195 music(String id, int min, int max, boolean replace) {
        return new class_5195(class_7923.field_41172.method_10223(class_2960.method_60655("minecraft", id)).orElseThrow(), min, max, replace);
    }
}
