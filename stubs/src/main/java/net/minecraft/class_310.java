// Stand-in for Minecraft 1.21.8's MinecraftClient: the client singleton, started on first ask.
// Its start runs the mods' "client" entrypoints, as Fabric Loader's hook does, then freezes the
// registries.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_437 field_1755;
    public class_4071 overlay;
    private final class_1144 soundManager = new class_1144();
    private final class_1142 musicTracker = new class_1142(this);
    private final Thread thread = Thread.currentThread();
    private final java.util.Queue<Runnable> tasks = new java.util.concurrent.ConcurrentLinkedQueue<>();

    private class_310() {
        instance = this;
        for (ClientModInitializer init : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) init.onInitializeClient();
        ((class_2370<?>) class_7923.field_41172).freeze();
    }

    public static class_310 method_1551() { return instance != null ? instance : new class_310(); }
    public class_4071 method_18506() { return overlay; }
    public class_1142 method_1538() { return musicTracker; }
    public class_1144 method_1483() { return soundManager; }

    /** The game's own choice: menu music without a player, in-game music with one. */
    public class_10383 method_1544() { return new class_10383(field_1724 == null ? class_1143.field_5585 : class_1143.field_5586); }

    /** Runs the task now on the client thread; from another thread, queues it for method_5383. */
    public void execute(Runnable task) { if (Thread.currentThread() == thread) task.run(); else tasks.add(task); }
    /** Runs the queued tasks, as the game does each frame. */
    public void method_5383() { for (Runnable task; (task = tasks.poll()) != null; ) task.run(); }

    /** Shows the screen, initialised at a 427x240 window. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }
}
