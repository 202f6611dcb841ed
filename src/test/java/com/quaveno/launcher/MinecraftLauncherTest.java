/*
 * Runs the whole launch against an install prepared on disk, with this test's Game class named as
 * the main class. The game loader's parent is the launcher's loader, so Game comes from the test
 * classpath and its static fields can be read after launch returns. The test checks the arguments
 * passed, the LWJGL property, that mods were set up before main ran, the game classpath, and that
 * the scheduler is shut down at the end.
 */
package com.quaveno.launcher;

import com.quaveno.Console;
import com.quaveno.api.CommandRegistry;
import com.quaveno.api.KeybindRegistry;
import com.quaveno.api.SchedulerAPI;
import com.quaveno.builtin.BuiltinModulesInitializer;
import com.quaveno.download.MinecraftDownloader;
import org.junit.jupiter.api.Test;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.jar.JarOutputStream;

import static org.junit.jupiter.api.Assertions.*;

class MinecraftLauncherTest {
    
    /**
     * The game: found through the game's class loader, which asks the launcher's loader first
     */
    public static class Game {
        static List<String> args;
        static boolean modsReady;
        static List<URL> classpath;
        
        /**
         * Records what it sees at start: its arguments, whether a mod's keybind is already
         * registered, and the URLs of the context loader, which startGame set to the game loader.
         */
        public static void main(String[] args) {
            Game.args = List.of(args);
            modsReady = KeybindRegistry.getInstance().getKeybind("key.examplemod.test") != null;
            classpath = List.of(((URLClassLoader) Thread.currentThread().getContextClassLoader()).getURLs());
        }
    }
    
    @Test
    void launchSetsUpModsAndStartsTheGameWithItsArguments() throws Exception {
        // An installed game, so the download is skipped
        Path version = MinecraftDownloader.getVersionsPath().resolve("1.21.1");
        Files.createDirectories(version);
        // An empty but valid jar is enough, because Game is found through the parent loader.
        new JarOutputStream(Files.newOutputStream(version.resolve("client.jar"))).close();
        // startGame reads only mainClass and assetIndex.id from this JSON.
        Files.writeString(version.resolve("1.21.1.json"),
            "{\"mainClass\": \"" + Game.class.getName() + "\", \"assetIndex\": {\"id\": \"17\"}}");
        
        new MinecraftLauncher().launch(new String[] {"--demo"});
        
        assertEquals(List.of("--version", "1.21.1",
            "--gameDir", MinecraftDownloader.getBasePath().toString(),
            "--assetsDir", MinecraftDownloader.getAssetsPath().toString(),
            "--assetIndex", "17", "--accessToken", "0", "--demo"), Game.args);
        assertEquals(MinecraftDownloader.getNativesPath().toString(), System.getProperty("org.lwjgl.librarypath"));
        assertTrue(Game.modsReady);
        assertTrue(Game.classpath.contains(version.resolve("client.jar").toUri().toURL()));
        assertTrue(BuiltinModulesInitializer.isInitialized());
        // The hello command is registered by a mod during launch and is expected to echo its
        // argument.
        assertTrue(Console.capture(() -> CommandRegistry.getInstance().execute("hello", new String[] {"x"}))
            .contains("Hello from Example Mod! Args: x"));
        // launch ends by shutting the scheduler down, so new work is rejected.
        assertThrows(RejectedExecutionException.class, () -> SchedulerAPI.getInstance().scheduleAsync(() -> { }));
    }
}
