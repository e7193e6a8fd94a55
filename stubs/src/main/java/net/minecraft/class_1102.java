// Stand-in for Minecraft 1.21.8's AbstractSoundInstance: a sound event's id.
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_2960 id;

    protected class_1102(class_3414 sound) { id = sound.comp_3319(); }

    @Override public class_2960 method_4775() { return id; }
}
