// The host's part, played by the stand-ins: starts the client (the stand-in loader applies the
// mixins and runs the mod's entrypoints), loads a resource pack, shows a title screen and ticks
// the music tracker at the game's pace, printing each sound that starts and ending it; then opens
// the mod's settings screen as ModMenu does and prints what it shows. Settings: config/ here.
package example;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_1146;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class Example {
    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        class_1144 sounds = client.method_1483();
        for (int i = 1; i <= 2; i++) {
            class_2960 id = class_2960.method_60655("menutunes", "pack_" + i);
            sounds.sets.put(id, new class_1146(id, "Example Pack Song " + i));
        }
        class_437 title = new class_437(class_2561.method_43470("Title screen")) {};
        client.method_1507(title);
        for (int tick = 0, started = 0; tick < 400 && started < 3; tick++) {
            client.method_5383();
            client.method_1538().method_18669();
            for (class_1113 sound : List.copyOf(sounds.playing)) {
                System.out.println("tick " + tick + ": started " + sound);
                sounds.playing.remove(sound);
                started++;
            }
            Thread.sleep(50);
        }
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        client.method_1507(modMenu.getModConfigScreenFactory().create(title));
        class_332 context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 0);
        System.out.println("Settings screen:\n  " + String.join("\n  ", context.drawn));
    }
}
