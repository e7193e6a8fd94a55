package com.example.menutunes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's log, through the game's SLF4J logger "menutunes".
 */
@Environment(EnvType.CLIENT)
public final class MenuTunesLog {
    private static final Logger LOGGER = LoggerFactory.getLogger("menutunes");

    public static void error(String message, Throwable t) { LOGGER.error(message, t); }
}
