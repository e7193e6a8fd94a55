package com.example.menutunes;

import com.example.menutunes.config.MenuTunesConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/**
 * Chooses the next menu track by play mode, with the flags for a start without a gap, and what the
 * settings screen shows as playing.
 */
@Environment(EnvType.CLIENT)
public final class MusicPicker {
    private static final List<String> bag = new ArrayList<>();
    private static String sequenceAt;
    private static class_2960 lastPicked, scheduled, shown;
    private static long lastPickTime, scheduledAt, shownAt;
    private static boolean justPicked, forceImmediate, immediateNext, bagRefilled, initial = true;

    /** The next track, null when none is enabled; one picked with a gap that has not started yet is picked again. */
    public static class_2960 pick(MenuTunesConfig config) {
        List<String> enabled = config.enabledTracks;
        if (enabled == null || enabled.isEmpty()) return null;
        String id;
        if (forceImmediate && enabled.contains(config.selectedTrack)) {
            id = config.selectedTrack;
        } else if (!forceImmediate && !immediateNext && scheduled != null && System.currentTimeMillis() < scheduledAt
                && enabled.contains(scheduled.toString())) {
            id = scheduled.toString();
            initial = false;
        } else {
            id = switch (config.playMode) {
                case RANDOM -> fromBag(enabled);
                case SEQUENTIAL -> enabled.get((enabled.indexOf(sequenceAt) + 1) % enabled.size());
                case SINGLE -> enabled.contains(config.selectedTrack) ? config.selectedTrack : enabled.get(0);
            };
        }
        sequenceAt = id;
        class_2960 picked = class_2960.method_12829(id);
        if (picked == null) return null;
        lastPicked = picked;
        lastPickTime = System.currentTimeMillis();
        justPicked = true;
        return picked;
    }

    /** Every enabled track once, in random order, before any repeats. */
    private static String fromBag(List<String> enabled) {
        bag.retainAll(enabled);
        if (bag.isEmpty()) {
            bag.addAll(enabled);
            Collections.shuffle(bag);
            bagRefilled = true;
        }
        return bag.remove(0);
    }

    public static boolean consumeJustPicked() { boolean b = justPicked; justPicked = false; return b; }
    public static boolean consumeForceImmediate() { boolean b = forceImmediate; forceImmediate = false; return b; }
    public static boolean consumeImmediateNext() { boolean b = immediateNext; immediateNext = false; return b; }
    public static boolean consumeBagRefilled() { boolean b = bagRefilled; bagRefilled = false; return b; }
    public static boolean consumeInitial() { boolean b = initial; initial = false; return b; }
    public static boolean hasForceImmediate() { return forceImmediate; }
    public static boolean hasImmediateNext() { return immediateNext; }

    public static class_2960 getLastPicked() { return lastPicked; }
    public static long getLastPickTime() { return lastPickTime; }

    /** A file track whose playback has started: held and shown from now. */
    public static void setLastPicked(class_2960 id) {
        lastPicked = shown = id;
        lastPickTime = shownAt = System.currentTimeMillis();
        scheduled = null;
    }

    /** A built-in's length; 0 when unknown. */
    public static int getTrackDurationSec(String id) {
        BuiltinTracks.TrackInfo t = BuiltinTracks.findById(id);
        return t == null ? 0 : t.durationSec;
    }

    /** Forgets the held track, so the next pick is a first one, without a gap. */
    public static void clear() {
        lastPicked = null;
        justPicked = false;
        initial = true;
    }

    /** Shows id from atMillis on; a track already waiting keeps its first start time. */
    public static void scheduleDisplay(class_2960 id, long atMillis) {
        if (id.equals(scheduled) && System.currentTimeMillis() < scheduledAt) return;
        scheduled = id;
        scheduledAt = atMillis;
    }

    private static void showScheduled() {
        if (scheduled == null || System.currentTimeMillis() < scheduledAt) return;
        shown = scheduled;
        shownAt = scheduledAt;
        scheduled = null;
    }

    public static class_2960 getDisplayPicked() { showScheduled(); return shown; }
    public static long getDisplayStartTime() { showScheduled(); return shownAt; }
    public static int getDisplayDurationSec() { showScheduled(); return shown == null ? 0 : getTrackDurationSec(shown.toString()); }

    /** The next pick is config.selectedTrack, at once; a file playing stops for it. */
    public static void requestImmediatePlay() {
        forceImmediate = true;
        FileMusicPlayer.stop();
    }

    /** The next pick is the mode's next track, at once; a file playing stops for it. */
    public static void skipToNext(MenuTunesConfig config) {
        immediateNext = true;
        FileMusicPlayer.stop();
    }

    public static void resetShuffleBag() { bag.clear(); }
    public static void resetSequential() { sequenceAt = null; }
}
