/*
 * Drives ModMenuIntegration.ConfigScreen through the shared client and config from MenuTunesTest,
 * clicking fixed points of its 427x240 layout and checking the config fields each control writes.
 * The click positions depend on that layout, so they must move with it.
 */
package com.example.menutunes.modmenu;

import static com.example.menutunes.MenuTunesTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

/** The settings screen at 427x240, driven by clicks at the positions it lays out. */
public class ConfigScreenTest {
    static final String M = "menutunes:mutation";

    /** Renders ten frames, so clicks after a rebuild count again; what the last one drew. */
    static List<String> render(ModMenuIntegration.ConfigScreen screen) {
        class_332 context = null;
        // Each frame gets a fresh context, so only the last frame's text is returned.
        for (int i = 0; i < 10; i++) screen.method_25394(context = new class_332(), 0, 0, 0);
        return context.drawn;
    }

    @Test
    void controlsChangeSettings() {
        reset(M); pack(1);
        class_437 parent = client.field_1755;
        ModMenuIntegration.ConfigScreen screen = new ModMenuIntegration.ConfigScreen(parent);
        client.method_1507(screen);
        List<String> drawn = render(screen);
        // Pack tracks are listed after the last built-in track.
        assertTrue(drawn.indexOf("Pack Song 1") > drawn.indexOf("Featherfall"));

        screen.method_25402(60, 66, 0);
        assertFalse(config.enabledTracks.contains(M));
        screen.method_25402(60, 86, 0);
        screen.method_25402(60, 66, 0);
        assertTrue(config.enabledTracks.contains(M));

        screen.method_25402(174, 224, 0);
        screen.inpId.method_1852("menutunes:my_song");
        screen.method_25402(330, 200, 0);
        // An id with no name adds nothing.
        assertTrue(config.customTracks.isEmpty());
        screen.inpName.method_1852("My Song");
        screen.method_25402(330, 200, 0);
        assertEquals("My Song", config.customTracks.get(0).displayName);
        assertTrue(config.enabledTracks.contains("menutunes:my_song"));

        render(screen);
        // The scroll moves the list, so the remove click at 390,150 lands on the custom track row.
        screen.method_25401(100, 100, 0, -10);
        screen.method_25402(390, 150, 0);
        assertTrue(config.customTracks.isEmpty());

        screen.inpGap.method_1852("15");
        screen.inpGap.method_1852("0");
        // Entering 0 leaves the gap at 15, so 0 is not taken.
        assertEquals(15, config.gapSec);

        screen.method_25402(380, 220, 0);
        // This click closes the screen and goes back to its parent.
        assertSame(parent, client.field_1755);
    }
}
