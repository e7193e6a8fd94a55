package com.example.menutunes.mixin;

import com.example.menutunes.FileMusicPlayer;
import com.example.menutunes.MenuTunesLog;
import com.example.menutunes.MusicPicker;
import com.example.menutunes.ResourcePackTrackSync;
import com.example.menutunes.config.MenuTunesConfig;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10383;
import net.minecraft.class_1113;
import net.minecraft.class_1143;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_5195;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MenuMusicMixin {

    /**
     * Every path that does not override returns original unchanged, and any exception also falls
     * back to it, so a failure here leaves the default music choice in place.
     */
    @ModifyReturnValue(method = "method_1544", at = @At("RETURN"))
    private class_10383 overrideMenuMusic(class_10383 original) {
        try {
            if (original == null || original.comp_3344() == null) return original;
            class_310 client = class_310.method_1551();

            // Stop file music when entering world
            if (client.field_1724 != null) {
                FileMusicPlayer.stop();
                MusicPicker.clear(); // reset picker state for next menu visit
                return original;
            }
            if (client.field_1755 == null || client.method_18506() != null) return original;

            MenuTunesConfig config = MenuTunesConfig.getInstance();
            if (config == null || !config.enabled) return original;

            // We only override the "menu" music (class_1143.field_5585). Other
            // contexts are left alone.
            if (original.comp_3344() != class_1143.field_5585) return original;

            // Called before enabledTracks is checked and before any sound event id is resolved
            // below.
            ResourcePackTrackSync.ensureSynced();

            if (config.enabledTracks == null || config.enabledTracks.isEmpty()) return original;

            // While a file track is playing, hand back silence with the long
            // 10-20 min delay (12000-24000 ticks) so vanilla does not start
            // another track on top of it.
            if (FileMusicPlayer.isPlaying()) {
                var silenceEntry = class_7923.field_41172
                    .method_10223(class_2960.method_60655("menutunes", "silence"))
                    .orElse(null);
                // Without a registered menutunes:silence entry the original value is returned
                // unchanged.
                if (silenceEntry != null) {
                    return new class_10383(new class_5195(silenceEntry, 12000, 24000, false), config.volume / 100.0f);
                }
                return original;
            }

            // Keep the last picked track while it is still playing, unless
            // an immediate switch was requested.
            class_2960 active = MusicPicker.getLastPicked();
            // The held track must still be in enabledTracks; a track disabled since it was picked
            // falls through to a fresh pick.
            if (active != null && config.enabledTracks.contains(active.toString())
                    && !MusicPicker.hasForceImmediate()
                    && !MusicPicker.hasImmediateNext()) {
                // Resolve the registered sound event id through
                // ResourcePackTrackSync before looking up the registry.
                class_2960 activeSoundId = class_2960.method_12829(
                    ResourcePackTrackSync.resolveSoundEventId(config, active.toString()));
                class_6880.class_6883<class_3414> activeHolder = activeSoundId != null
                    ? class_7923.field_41172.method_10223(activeSoundId).orElse(null)
                    : null;

                // A track counts as synced when ResourcePackTrackSync has a display name for it.
                boolean dynamicTrack = ResourcePackTrackSync.getDisplayName(config, active.toString()) != null;
                if (dynamicTrack) {
                    // Synced tracks: wait as long as the music tracker's
                    // current sound is actually audible.
                    if (isCurrentTrackedMusicPlaying(client)) {
                        if (activeHolder != null) {
                            // Both delays are 12000 ticks (10 min at 50 ms per tick), keeping the
                            // same entry in place while the track plays.
                            return new class_10383(new class_5195(activeHolder, 12000, 12000, false), config.volume / 100.0f);
                        }
                        return original; // sound event not registered yet, do nothing
                    }
                    // Current track has finished - clear the picker so the
                    // next track can be picked.
                    MusicPicker.clear();
                } else {
                    // Non-synced tracks are held for their duration plus 3 s after the pick, e.g.
                    // a 180 s track until 183000 ms have elapsed; without a registered holder the
                    // hold is skipped.
                    long elapsed = System.currentTimeMillis() - MusicPicker.getLastPickTime();
                    int durationSec = MusicPicker.getTrackDurationSec(active.toString());
                    if (elapsed < (durationSec + 3L) * 1000L && activeHolder != null) {
                        return new class_10383(new class_5195(activeHolder, 12000, 12000, false), config.volume / 100.0f);
                    }
                }
            }

            class_2960 picked = MusicPicker.pick(config);
            if (picked == null) return original;

            // If no new track was picked this cycle, leave it to the next
            // call to re-evaluate.
            if (!MusicPicker.consumeJustPicked()) return original;

            // Forced skips, queued next tracks, bag refills and the first
            // pick all start without a gap.
            boolean immediate = MusicPicker.consumeForceImmediate()
                    || MusicPicker.consumeImmediateNext()
                    || MusicPicker.consumeBagRefilled()
                    || MusicPicker.consumeInitial();

            MenuTunesConfig.CustomTrack ct = findCustomTrack(config, picked.toString());
            if (ct != null && ct.filePath != null && !ct.filePath.isEmpty()) {
                // Stop vanilla menu music.
                client.method_1538().method_4859();
                // For an immediate switch, stop any running file playback so
                // the new track can start right away.
                if (immediate) {
                    FileMusicPlayer.stop();
                }
                if (!FileMusicPlayer.isPlaying()) {
                    if (FileMusicPlayer.play(Path.of(ct.filePath), config.volume / 100.0f)) {
                        // Remember the track only once playback has started.
                        MusicPicker.setLastPicked(picked);
                    }
                }
                // Silence sound event so vanilla stays quiet; no delay if
                // immediate.
                var silenceEntry = class_7923.field_41172
                    .method_10223(class_2960.method_60655("menutunes", "silence"))
                    .orElse(null);
                if (silenceEntry != null) {
                    // For an immediate switch the minimum delay is 0 and the flag is true;
                    // otherwise 12000-24000 ticks as in the playing case.
                    return new class_10383(new class_5195(silenceEntry, immediate ? 0 : 12000, 24000, immediate), config.volume / 100.0f);
                }
                return original;
            }

            if (immediate) {
                FileMusicPlayer.stop();
            }

            // Resolve through ResourcePackTrackSync before looking up the
            // registry so we find what is actually registered.
            class_2960 soundId = class_2960.method_12829(ResourcePackTrackSync.resolveSoundEventId(config, picked.toString()));
            class_6880.class_6883<class_3414> holder = soundId != null ? class_7923.field_41172.method_10223(soundId).orElse(null) : null;
            if (holder == null) return original;

            // Gap in ticks at 20 per second, floored at 20 (1 s): gapSec 5 gives 100, gapSec 0 or
            // negative gives 20.
            int delay = config.gapSec * 20;
            if (delay < 20) delay = 20;
            // Immediate replay plays the track right away without any gap.
            int d = immediate ? 0 : delay;
            // Schedule the display for when the track is expected to start;
            // d ticks * 50 ms per tick.
            MusicPicker.scheduleDisplay(picked, System.currentTimeMillis() + d * 50L);
            return new class_10383(new class_5195(holder, d, d, immediate), config.volume / 100.0f);
        } catch (Exception e) {
            MenuTunesLog.error("Menu music override failed", e);
            return original;
        }
    }

    /**
     * Linear scan by exact id; the first match wins, and a null list or no match yields null.
     */
    private static MenuTunesConfig.CustomTrack findCustomTrack(MenuTunesConfig config, String id) {
        if (config.customTracks == null) return null;
        for (MenuTunesConfig.CustomTrack ct : config.customTracks) {
            if (ct.id.equals(id)) return ct;
        }
        return null;
    }

    /**
     * True only when the tracker exposes a current instance and method_4877 reports it; false if
     * the tracker is not a MusicTrackerAccessor.
     */
    private static boolean isCurrentTrackedMusicPlaying(class_310 client) {
        if (client == null || client.method_1538() == null) return false;
        if (client.method_1538() instanceof MusicTrackerAccessor accessor) {
            class_1113 current = accessor.menutunes$getCurrent();
            return current != null && client.method_1483().method_4877(current);
        }
        return false;
    }
}
