package com.example.menutunes;

import com.example.menutunes.config.MenuTunesConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1144;
import net.minecraft.class_1146;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Menu tracks that resource packs add: the mod registers spare sound events menutunes:pack_1 to
 * pack_16 without sounds, and a pack's assets/menutunes/sounds.json gives them sounds and a
 * subtitle that names the track.
 */
@Environment(EnvType.CLIENT)
public final class ResourcePackTrackSync {
    public static final List<String> SPARE_IDS = IntStream.rangeClosed(1, 16).mapToObj(i -> "menutunes:pack_" + i).toList();
    /** Spare events that have sounds now, in order, with their track names. */
    private static final Map<String, String> names = new LinkedHashMap<>();

    /** Reads which spare events the loaded packs give sounds; one that lost them leaves the enabled tracks. */
    public static void ensureSynced() {
        names.clear();
        class_1144 sounds = class_310.method_1551().method_1483();
        for (String id : SPARE_IDS) {
            class_1146 set = sounds.method_4869(class_2960.method_12829(id));
            if (set == null) continue;
            class_2561 subtitle = set.method_4886();
            names.put(id, subtitle != null ? subtitle.getString() : id);
        }
        MenuTunesConfig config = MenuTunesConfig.getInstance();
        if (config.enabledTracks != null && config.enabledTracks.removeIf(id -> SPARE_IDS.contains(id) && !names.containsKey(id))) config.save();
    }

    public static List<String> getDynamicTrackIds(MenuTunesConfig config) { return new ArrayList<>(names.keySet()); }

    /** The track name of a spare event that has sounds; null for any other id. */
    public static String getDisplayName(MenuTunesConfig config, String id) { return names.get(id); }

    /** Every track's sound event is registered under its own id. */
    public static String resolveSoundEventId(MenuTunesConfig config, String id) { return id; }
}
