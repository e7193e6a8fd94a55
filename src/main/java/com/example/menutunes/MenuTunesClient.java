package com.example.menutunes;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * Registers, before the registries freeze, the sound events the mod looks up: silence, the
 * built-in tracks and the spare events for resource-pack tracks.
 */
@Environment(EnvType.CLIENT)
public class MenuTunesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        List<String> ids = new ArrayList<>(List.of("menutunes:silence"));
        for (BuiltinTracks.TrackInfo t : BuiltinTracks.ALL_TRACKS) ids.add(t.id);
        ids.addAll(ResourcePackTrackSync.SPARE_IDS);
        for (String id : ids) {
            class_2960 key = class_2960.method_12829(id);
            class_2378.method_10230(class_7923.field_41172, key, class_3414.method_47908(key));
        }
    }
}
