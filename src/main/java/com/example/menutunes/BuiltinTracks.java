/*
 * Holds a fixed, ordered list of built-in menu tracks, each with a namespaced sound id, a shown
 * name, an author line and a length in seconds. Lookups scan that list by id, and the default
 * enabled ids are read from its front, so moving an entry can change which tracks start on.
 */
package com.example.menutunes;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The built-in tracks, each a sound event menutunes:<name> streamed from the base game's file
 * (assets/menutunes/sounds.json). The first nine are the ones the base game plays on the title
 * screen, and only they start enabled.
 */
@Environment(EnvType.CLIENT)
public final class BuiltinTracks {
    public static final class TrackInfo {
        public final String id, displayName, author;
        public final int durationSec;

        TrackInfo(String name, String displayName, String author, int durationSec) {
            // The stored id always carries the "menutunes:" prefix, so lookups must pass the full
            // id.
            this.id = "menutunes:" + name; this.displayName = displayName; this.author = author; this.durationSec = durationSec;
        }
    }

    /**
     * Order matters: getDefaultEnabled takes the first MENU_TRACKS entries.
     */
    public static final List<TrackInfo> ALL_TRACKS = List.of(
        new TrackInfo("mutation", "Mutation", "C418 · 1.6", 185),
        new TrackInfo("moog_city_2", "Moog City 2", "C418 · 1.6", 180),
        new TrackInfo("beginning_2", "Beginning 2", "C418 · 1.6", 176),
        new TrackInfo("floating_trees", "Floating Trees", "C418 · 1.6", 244),
        new TrackInfo("below_and_above", "Below and Above", "Amos Roddy · 1.21.6", 212),
        new TrackInfo("broken_clocks", "Broken Clocks", "Amos Roddy · 1.21.6", 214),
        new TrackInfo("fireflies", "Fireflies", "Amos Roddy · 1.21.6", 156),
        new TrackInfo("lilypad", "Lilypad", "Amos Roddy · 1.21.6", 236),
        new TrackInfo("os_piano", "O's Piano", "Amos Roddy · 1.21.6", 275),
        new TrackInfo("axolotl", "Axolotl", "C418 · 1.13", 303),
        new TrackInfo("rubedo", "Rubedo", "Lena Raine · 1.16", 312),
        new TrackInfo("stand_tall", "Stand Tall", "Lena Raine · 1.18", 297),
        new TrackInfo("ancestry", "Ancestry", "Lena Raine · 1.19", 343),
        new TrackInfo("a_familiar_room", "A Familiar Room", "Aaron Cherof · 1.20", 241),
        new TrackInfo("featherfall", "Featherfall", "Aaron Cherof · 1.21", 344));

    static final int MENU_TRACKS = 9;

    /**
     * A linear scan that gives null on no match; for example, "menutunes:axolotl" gives the
     * 303-second entry, but "axolotl" gives null.
     */
    public static TrackInfo findById(String id) {
        for (TrackInfo t : ALL_TRACKS) if (t.id.equals(id)) return t;
        return null;
    }

    public static List<String> getDefaultEnabled() {
        // The result is an unmodifiable list of the first nine ids, "menutunes:mutation" through
        // "menutunes:os_piano", so callers copy it before editing.
        return ALL_TRACKS.subList(0, MENU_TRACKS).stream().map(t -> t.id).toList();
    }
}
