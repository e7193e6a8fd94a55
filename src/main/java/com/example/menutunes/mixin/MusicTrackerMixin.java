/*
 * Hooks the start of class_1142's method_18669 so FileMusicPlayer advances once per tracker tick,
 * using the tracker's client instance.
 */
package com.example.menutunes.mixin;

import com.example.menutunes.FileMusicPlayer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1142;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1142.class)
public class MusicTrackerMixin {

    /**
     * Shadowed from the target, so the name must match the target field exactly.
     */
    @Shadow @Final private class_310 field_5575;

    // Drive FileMusicPlayer.tick() from the music tracker's tick.
    @Inject(method = "method_18669", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        // Runs at HEAD, before the tracker's own tick logic.
        FileMusicPlayer.tick(field_5575);
    }
}
