package com.example.menutunes;

import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3419;

import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;
import org.lwjgl.stb.STBVorbis;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.libc.LibCStdlib;

/**
 * Plays the player's own OGG Vorbis files through OpenAL in the game's sound context, one at a
 * time.
 */
@Environment(EnvType.CLIENT)
public final class FileMusicPlayer {
    private static int source, buffer;
    private static float volume;

    /** Stops what plays, then plays the file; false, logged, when it cannot be decoded or played. */
    public static boolean play(Path file, float vol) {
        stop();
        try (MemoryStack stack = MemoryStack.stackPush()) {
            AL.getCapabilities(); // throws when the game has no OpenAL context
            IntBuffer channels = stack.mallocInt(1), rate = stack.mallocInt(1);
            ShortBuffer pcm = STBVorbis.stb_vorbis_decode_filename(file.toString(), channels, rate);
            if (pcm == null) throw new IOException("Not an OGG Vorbis file: " + file);
            buffer = AL10.alGenBuffers();
            AL10.alBufferData(buffer, channels.get(0) == 1 ? AL10.AL_FORMAT_MONO16 : AL10.AL_FORMAT_STEREO16, pcm, rate.get(0));
            LibCStdlib.free(pcm);
            source = AL10.alGenSources();
            AL10.alSourcei(source, AL10.AL_BUFFER, buffer);
            AL10.alSourcef(source, AL10.AL_GAIN, volume = vol);
            AL10.alSourcePlay(source);
            int error = AL10.alGetError();
            if (error != AL10.AL_NO_ERROR) throw new IOException("OpenAL error " + error + " playing " + file);
            return true;
        } catch (Exception e) {
            MenuTunesLog.error("Cannot play " + file, e);
            stop();
            return false;
        }
    }

    public static boolean isPlaying() { return source != 0; }

    public static void stop() {
        if (source != 0) {
            AL10.alSourceStop(source);
            AL10.alDeleteSources(source);
            source = 0;
        }
        if (buffer != 0) {
            AL10.alDeleteBuffers(buffer);
            buffer = 0;
        }
    }

    /** Frees a finished playback, and keeps the gain at the volume times the game's music volume. */
    public static void tick(class_310 client) {
        if (source == 0) return;
        if (AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE) == AL10.AL_STOPPED) stop();
        else AL10.alSourcef(source, AL10.AL_GAIN, volume * client.field_1690.method_1630(class_3419.field_15253));
    }
}
