// Stand-in for Minecraft 1.21.8's MusicTracker: asks the client for its music every tick and
// starts it once the delay has run and nothing plays.
package net.minecraft;

import java.util.Random;

public class class_1142 {
    private final Random random = new Random();
    private final class_310 field_5575;
    private class_1113 field_5574;
    private int field_5572 = 100;

    public class_1142(class_310 client) { field_5575 = client; }

    public void method_18669() {
        class_10383 instance = field_5575.method_1544();
        class_5195 music = instance.comp_3344();
        class_1144 sounds = field_5575.method_1483();
        if (field_5574 != null) {
            if (!sounds.method_4877(field_5574)) {
                field_5574 = null;
                if (music != null) field_5572 = Math.min(field_5572, music.comp_4359() + random.nextInt(music.comp_4360() - music.comp_4359() + 1));
            } else if (music != null && music.comp_4361() && !field_5574.method_4775().equals(music.comp_4358().comp_349().comp_3319())) {
                sounds.method_4870(field_5574);
                field_5574 = null;
                field_5572 = music.comp_4359();
            }
        }
        if (music == null) return;
        field_5572 = Math.min(field_5572, music.comp_4360());
        if (field_5574 == null && field_5572-- <= 0) method_4858(instance);
    }

    public void method_4858(class_10383 instance) {
        field_5574 = class_1109.method_4759(instance.comp_3344().comp_4358().comp_349(), instance.comp_3345());
        // This only adds the sound to a list; the game's tracker hands it to the sound system,
        // which plays it.
        field_5575.method_1483().playing.add(field_5574);
        field_5572 = Integer.MAX_VALUE;
    }

    public void method_4859() {
        if (field_5574 != null) field_5575.method_1483().method_4870(field_5574);
        field_5574 = null;
    }
}
