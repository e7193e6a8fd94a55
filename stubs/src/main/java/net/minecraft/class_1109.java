// Stand-in for Minecraft 1.21.8's PositionedSoundInstance: a music sound at a volume.
package net.minecraft;

public class class_1109 extends class_1102 {
    protected final float volume;

    private class_1109(class_3414 sound, float volume) { super(sound); this.volume = volume; }

    public static class_1109 method_4759(class_3414 sound, float volume) { return new class_1109(sound, volume); }
    @Override public String toString() { return id + " at volume " + volume; }
}
