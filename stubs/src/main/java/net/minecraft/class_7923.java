// Stand-in for Minecraft 1.21.8's Registries: the sound-event registry with the game's music events.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2370<>();

    static {
        for (String s : new String[] {"music.menu", "music.game"}) {
            class_2960 id = class_2960.method_60655("minecraft", s);
            class_2378.method_10230(field_41172, id, class_3414.method_47908(id));
        }
    }
}
