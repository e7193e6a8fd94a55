/*
 * Runs the mod against one shared client, sound manager and config, so every test calls reset
 * first to return them to a known menu state. Each tick() runs one music-tracker step and reports
 * the newest playing sound. Tests clear sounds.playing to stand for a track ending, and they check
 * picks, play modes, file playback and saved settings.
 */
package com.example.menutunes;

import static org.junit.jupiter.api.Assertions.*;

import com.example.menutunes.config.MenuTunesConfig;
import com.example.menutunes.config.MenuTunesConfig.PlayMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** The mod as the game runs it: the stand-in client with the mixins applied by the stand-in loader. */
public class MenuTunesTest {
    /**
     * These are static and shared with ConfigScreenTest, so state left by one test carries into
     * the next unless reset runs.
     */
    public static final class_310 client = class_310.method_1551();
    public static final class_1144 sounds = client.method_1483();
    public static final MenuTunesConfig config = MenuTunesConfig.getInstance();
    static final String M = "menutunes:mutation", B = "menutunes:beginning_2", P1 = "menutunes:pack_1", P2 = "menutunes:pack_2", P3 = "menutunes:pack_3";

    /** On the title screen, nothing playing, MenuTunes on in SEQUENTIAL with these tracks. */
    public static void reset(String... enabled) {
        // Clears field_1724, which fileTrackPlaysOnMenuAndStopsInWorld sets to a class_746, so
        // each test starts on a menu.
        client.field_1724 = null;
        client.method_1507(new class_437(class_2561.method_43470("Title")) {});
        // Stops the tracker's current sound, so the first tick starts a fresh pick.
        client.method_1538().method_4859();
        // With no sets, pack tracks exist only where pack() adds them.
        sounds.sets.clear();
        FileMusicPlayer.stop();
        MusicPicker.clear(); MusicPicker.resetShuffleBag(); MusicPicker.resetSequential();
        // A one-second gap is what packTrackPickedWithGapIsPickedAgainUntilItStarts counts as 20
        // empty ticks.
        config.enabled = true; config.playMode = PlayMode.SEQUENTIAL; config.gapSec = 1; config.selectedTrack = null;
        config.enabledTracks = new ArrayList<>(List.of(enabled)); config.customTracks = new ArrayList<>();
    }

    public static void pack(int... n) {
        // The subtitle becomes the track name that ResourcePackTrackSync reads, which is the "Pack
        // Song 1" the settings screen test looks for.
        for (int i : n) sounds.sets.put(class_2960.method_60655("menutunes", "pack_" + i), new class_1146(null, "Pack Song " + i));
    }

    /** One tick of the music tracker; the sound playing after it, if any. */
    static String tick() {
        client.method_1538().method_18669();
        // Gives the last entry in the playing list, so a sound that is still playing is reported
        // again when nothing new starts, as the second P1 check in
        // packTrackIsHeldWhilePlayingAndDroppedWithItsPack shows.
        return sounds.playing.isEmpty() ? null : sounds.playing.get(sounds.playing.size() - 1).method_4775().toString();
    }

    /**
     * Calling method_1544 asks for the client's music the way the tracker does each tick, so it
     * can change state by itself.
     */
    static String music() { return client.method_1544().comp_3344().comp_4358().comp_349().comp_3319().toString(); }

    /**
     * Path.of works only while the resource is a plain file, since a jar URI needs its file system
     * open.
     */
    static Path silence() throws Exception { return Path.of(MenuTunesTest.class.getResource("/assets/menutunes/sounds/silence.ogg").toURI()); }

    @Test
    void mixinPicksMenuMusicOnlyWhenOn() {
        reset(M);
        assertEquals(M, music());
        reset(M);
        config.enabled = false;
        // With the mod off, the client gives the stock constant itself.
        assertSame(class_1143.field_5585, client.method_1544().comp_3344());
    }

    @Test
    void modesOrderTracks() {
        reset(P1, P2, P3); pack(1, 2, 3);
        List<String> started = new ArrayList<>();
        for (int i = 0; i < 4; i++) { started.add(tick()); sounds.playing.clear(); }
        // Sequential wraps around: after P3 at index 2, (2 + 1) % 3 = 0 gives P1.
        assertEquals(List.of(P1, P2, P3, P1), started);

        reset(P1, P2, P3); pack(1, 2, 3);
        config.playMode = PlayMode.RANDOM;
        started.clear();
        for (int i = 0; i < 3; i++) { started.add(tick()); sounds.playing.clear(); }
        // The shuffle bag holds each track once, so three picks are three different tracks.
        assertEquals(3, new HashSet<>(started).size());

        reset(P1, P2, P3); pack(1, 2, 3);
        config.playMode = PlayMode.SINGLE; config.selectedTrack = P2;
        assertEquals(P2, tick()); sounds.playing.clear();
        assertEquals(P2, tick());
    }

    @Test
    void playNowAndNextStartAtOnce() {
        reset(M, B);
        assertEquals(M, tick());
        config.selectedTrack = B;
        MusicPicker.requestImmediatePlay();
        assertEquals(B, tick());
        // Only one sound plays, so the forced start stopped M instead of playing over it.
        assertEquals(1, sounds.playing.size());
        MusicPicker.skipToNext(config);
        // From B at index 1, (1 + 1) % 2 = 0 gives M.
        assertEquals(M, tick());
        assertEquals(1, sounds.playing.size());
    }

    @Test
    void disabledTrackIsNotHeld() {
        reset("menutunes:axolotl", "menutunes:rubedo");
        assertEquals("menutunes:axolotl", tick());
        assertEquals("menutunes:axolotl", music());
        config.enabledTracks.remove("menutunes:axolotl");
        // The held track drops as soon as it is disabled, with no tick needed.
        assertEquals("menutunes:rubedo", music());
    }

    @Test
    void packTrackPickedWithGapIsPickedAgainUntilItStarts() {
        reset("menutunes:ancestry", P1, P2); pack(1, 2);
        tick();
        config.enabledTracks.remove("menutunes:ancestry");
        sounds.playing.clear();
        int ticks = 0;
        while (tick() == null && ticks < 40) ticks++;
        assertEquals(P1, tick());
        // A one-second gap is 20 ticks, during which P1 stays the scheduled pick.
        assertEquals(20, ticks);
    }

    @Test
    void packTrackIsHeldWhilePlayingAndDroppedWithItsPack() {
        reset(P1); pack(1);
        assertEquals(P1, tick());
        assertEquals(P1, tick());
        assertEquals(1, sounds.playing.size());
        sounds.playing.clear();
        assertEquals(P1, tick());
        sounds.sets.clear();
        // With its set gone, this tick finds pack_1 silent and removes it from enabledTracks.
        tick();
        assertFalse(config.enabledTracks.contains(P1));
    }

    @Test
    void filePlaysUntilItEnds() throws Exception {
        reset();
        // A missing file cannot be decoded, so play logs the failure and returns false.
        assertFalse(FileMusicPlayer.play(Path.of("missing.ogg"), 1f));
        assertFalse(FileMusicPlayer.isPlaying());
        assertTrue(FileMusicPlayer.play(silence(), 1f));
        // This polls for up to about 5 seconds, and each tick frees the source once OpenAL reports
        // it stopped.
        for (int i = 0; i < 100 && FileMusicPlayer.isPlaying(); i++) { Thread.sleep(50); FileMusicPlayer.tick(client); }
        assertFalse(FileMusicPlayer.isPlaying());
    }

    @Test
    void fileTrackPlaysOnMenuAndStopsInWorld() throws Exception {
        reset("menutunes:custom_song");
        config.customTracks.add(new MenuTunesConfig.CustomTrack("menutunes:custom_song", "Song", silence().toString()));
        // The tracker is handed silence while the file plays through FileMusicPlayer.
        assertEquals("menutunes:silence", music());
        assertTrue(FileMusicPlayer.isPlaying());
        client.field_1724 = new class_746();
        // Asking for music with a player set is what stops the file.
        client.method_1544();
        assertFalse(FileMusicPlayer.isPlaying());
    }

    @Test
    void settingsSurviveRestart() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("menutunes.json");
        Files.deleteIfExists(file);
        MenuTunesConfig saved = MenuTunesConfig.load();
        // Deleting the file first makes load give the defaults.
        assertEquals(BuiltinTracks.getDefaultEnabled(), saved.enabledTracks);
        saved.playMode = PlayMode.SINGLE; saved.volume = 55; saved.gapSec = 7; saved.selectedTrack = B;
        saved.customTracks.add(new MenuTunesConfig.CustomTrack("a:typed", "Typed"));
        saved.customTracks.add(new MenuTunesConfig.CustomTrack("a:file", "File", "/music/file.ogg"));
        saved.save();
        MenuTunesConfig loaded = MenuTunesConfig.load();
        assertEquals(List.of(PlayMode.SINGLE, 55, 7, B), List.of(loaded.playMode, loaded.volume, loaded.gapSec, loaded.selectedTrack));
        assertNull(loaded.customTracks.get(0).filePath);
        assertEquals("/music/file.ogg", loaded.customTracks.get(1).filePath);
        Files.writeString(file, "{");
        // A lone "{" is not valid JSON, so load logs the error and falls back to the default gap
        // of 30.
        assertEquals(30, MenuTunesConfig.load().gapSec);
    }
}
