// Stand-in for Minecraft 1.21.8's SoundManager: opens OpenAL as the game's sound engine does and
// records which sound instances play; it makes no sound of its own.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.openal.AL;
import org.lwjgl.openal.ALC;
import org.lwjgl.openal.ALC10;

public class class_1144 {
    /** Sounds playing now; a caller ends one as finished by removing it. */
    public final List<class_1113> playing = new ArrayList<>();
    /** Sound sets of the loaded resource packs; a caller loads a pack by adding sets. */
    public final Map<class_2960, class_1146> sets = new HashMap<>();

    public class_1144() {
        long device = ALC10.alcOpenDevice((ByteBuffer) null);
        if (device == 0) return;
        ALC10.alcMakeContextCurrent(ALC10.alcCreateContext(device, (IntBuffer) null));
        AL.createCapabilities(ALC.createCapabilities(device));
    }

    public boolean method_4877(class_1113 sound) { return playing.contains(sound); }
    public void method_4870(class_1113 sound) { playing.remove(sound); }
    public class_1146 method_4869(class_2960 id) { return sets.get(id); }
}
