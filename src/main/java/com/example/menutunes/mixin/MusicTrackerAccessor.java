/*
 * Exposes field_5574 so MenuMusicMixin can check whether the tracker's current sound is still
 * playing.
 */
package com.example.menutunes.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1113;
import net.minecraft.class_1142;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_1142.class)
public interface MusicTrackerAccessor {

    /**
     * MenuMusicMixin treats a null result as not playing.
     */
    @Accessor("field_5574")
    class_1113 menutunes$getCurrent();
}
