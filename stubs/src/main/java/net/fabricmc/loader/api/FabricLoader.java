// Stand-in for Fabric Loader's FabricLoader: the config folder and the mods' entrypoints.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import stub.loader.Agent;

public interface FabricLoader {
    static FabricLoader getInstance() { return Agent.INSTANCE; }

    /** config/ under the run directory. */
    Path getConfigDir();

    <T> List<T> getEntrypoints(String key, Class<T> type);
}
