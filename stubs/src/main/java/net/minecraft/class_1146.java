// Stand-in for Minecraft 1.21.8's WeightedSoundSet: a sound event's loaded sounds, here only their subtitle.
package net.minecraft;

public class class_1146 {
    private final String subtitle;

    public class_1146(class_2960 id, String subtitle) { this.subtitle = subtitle; }

    public class_2561 method_4886() { return subtitle == null ? null : class_2561.method_43471(subtitle); }
}
