package com.example.menutunes.config;

import com.example.menutunes.BuiltinTracks;
import com.example.menutunes.MenuTunesLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The settings, kept as JSON in menutunes.json in the game's config folder.
 */
@Environment(EnvType.CLIENT)
public class MenuTunesConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static MenuTunesConfig instance;

    public enum PlayMode { RANDOM, SEQUENTIAL, SINGLE }

    /**
     * A track the player added: a sound id typed in (no file), or an OGG file.
     */
    public static class CustomTrack {
        public String id, displayName, filePath;

        public CustomTrack(String id, String displayName) { this(id, displayName, null); }
        public CustomTrack(String id, String displayName, String filePath) { this.id = id; this.displayName = displayName; this.filePath = filePath; }
    }

    public boolean enabled = true;
    public PlayMode playMode = PlayMode.RANDOM;
    public int volume = 80, gapSec = 30;
    public List<String> enabledTracks = new ArrayList<>(BuiltinTracks.getDefaultEnabled());
    public List<CustomTrack> customTracks = new ArrayList<>();
    public String selectedTrack;

    public static MenuTunesConfig getInstance() {
        if (instance == null) instance = load();
        return instance;
    }

    static Path file() { return FabricLoader.getInstance().getConfigDir().resolve("menutunes.json"); }

    /**
     * Reads the file; a missing file gives the defaults, and so does one that cannot be read, after
     * it is logged.
     */
    public static MenuTunesConfig load() {
        Path file = file();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                MenuTunesConfig config = GSON.fromJson(reader, MenuTunesConfig.class);
                if (config != null) return config;
            } catch (Exception e) {
                MenuTunesLog.error("Cannot read " + file, e);
            }
        }
        return new MenuTunesConfig();
    }

    public void save() {
        try {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), GSON.toJson(this));
        } catch (IOException e) {
            MenuTunesLog.error("Cannot save " + file(), e);
        }
    }
}
