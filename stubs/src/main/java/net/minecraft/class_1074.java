// Stand-in for Minecraft 1.21.8's I18n: en_us text from each loaded mod's lang file, else the key.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import stub.loader.Agent;

public class class_1074 {
    private static Map<String, String> language;

    public static String method_4662(String key, Object... args) {
        if (language == null) {
            language = new HashMap<>();
            for (String mod : Agent.MOD_IDS) {
                // This reads only classpath lang files, once, and never reloads them; the game's
                // I18n takes its text from the loaded resource packs and reloads with them.
                try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + mod + "/lang/en_us.json")) {
                    if (in != null) language.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
                } catch (Exception e) { throw new IllegalStateException("Bad lang file of " + mod, e); }
            }
        }
        return String.format(language.getOrDefault(key, key), args);
    }
}
