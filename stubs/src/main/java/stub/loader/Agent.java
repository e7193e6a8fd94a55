// Stand-in for Fabric Loader's start: a java agent that reads each fabric.mod.json on the class
// path, applies the mixin configs listed there (Mixin with MixinExtras) to the net/minecraft
// classes as they load, and hands out the mods' entrypoints.
package stub.loader;

import com.google.gson.*;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.*;
import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent implements FabricLoader {
    public static final Agent INSTANCE = new Agent();
    public static final List<String> MOD_IDS = new ArrayList<>();
    private static final Map<String, List<String>> ENTRYPOINTS = new HashMap<>();

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        List<String> configs = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                MOD_IDS.add(mod.get("id").getAsString());
                // Mixins entries must be strings here; fabric.mod.json also allows config objects,
                // on which getAsString throws.
                if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(c -> configs.add(c.getAsString()));
                if (mod.has("entrypoints")) mod.getAsJsonObject("entrypoints").entrySet().forEach(e -> e.getValue().getAsJsonArray()
                    .forEach(v -> ENTRYPOINTS.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(v.getAsString())));
            }
        }
        System.setProperty("mixin.service", Service.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        configs.forEach(Mixins::addConfiguration);
        IMixinTransformer transformer = Service.createTransformer();
        MixinExtrasBootstrap.init();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Only net/minecraft classes go through Mixin here; Fabric Loader lets mixins
                // target other classes too.
                if (name == null || !name.startsWith("net/minecraft/")) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    @Override public Path getConfigDir() { return Path.of("config").toAbsolutePath(); }

    @Override public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (String name : ENTRYPOINTS.getOrDefault(key, List.of())) {
            try {
                // Each entrypoint is built by its no-argument constructor; Fabric Loader also
                // takes adapters and field or method references.
                result.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return result;
    }
}
