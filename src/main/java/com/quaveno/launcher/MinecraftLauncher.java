/*
 * Prepares the game and runs it inside the current JVM. launch first makes sure the game files,
 * the config folder and the builtin modules are in place. It then runs each mod that ServiceLoader
 * finds, and only after that calls startGame, so mods have registered their handlers before the
 * game's main method runs. startGame reads the stored version JSON, builds a class loader over the
 * client jar and all library jars, and invokes the main class by reflection. launch shuts the
 * scheduler down once that call returns.
 */
package com.quaveno.launcher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaveno.api.ConfigAPI;
import com.quaveno.api.ModInitializer;
import com.quaveno.api.SchedulerAPI;
import com.quaveno.builtin.BuiltinModulesInitializer;
import com.quaveno.download.MinecraftDownloader;
import com.quaveno.utils.Logger;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.stream.Stream;

/**
 * Downloads the game, sets up the mod support and starts the game in this JVM
 */
public class MinecraftLauncher {
    
    public void launch(String[] args) throws Exception {
        // Must come before startGame, which reads the version JSON and client.jar from the
        // versions folder.
        MinecraftDownloader.ensureMinecraftDownloaded();
        ConfigAPI.ensureConfigDir();
        BuiltinModulesInitializer.initialize();
        
        // Mods are listed in META-INF/services/com.quaveno.api.ModInitializer
        for (ModInitializer mod : ServiceLoader.load(ModInitializer.class)) {
            Logger.info("Loading mod: " + mod.getClass().getName());
            // Runs on the launcher thread, in the order ServiceLoader yields; an exception thrown
            // here propagates out of launch, so the game is not started.
            mod.onInitialize();
        }
        
        // Blocks until the game's main method returns.
        startGame(args);
        
        // The game has returned; stop the scheduler threads so the process can end
        SchedulerAPI.getInstance().shutdown();
    }
    
    private void startGame(String[] launcherArgs) throws Exception {
        // The version is fixed at 1.21.1: it names both the folder and the JSON file, and matches
        // the --version argument below.
        Path versionPath = MinecraftDownloader.getVersionsPath().resolve("1.21.1");
        JsonObject versionJson = JsonParser.parseString(
            Files.readString(versionPath.resolve("1.21.1.json"))).getAsJsonObject();
        
        // The game's loader sees the client jar and every library; its parent is the launcher's
        // loader, so the game and the mods share the launcher's registries.
        List<URL> classpath = new ArrayList<>();
        classpath.add(versionPath.resolve("client.jar").toUri().toURL());
        // Files.walk descends into every subfolder, so a nested jar such as a/lib.jar is added
        // too; try-with-resources closes the walk stream.
        try (Stream<Path> files = Files.walk(MinecraftDownloader.getLibrariesPath())) {
            for (Path jar : files.filter(p -> p.toString().endsWith(".jar")).toList()) {
                classpath.add(jar.toUri().toURL());
            }
        }
        // With the launcher's loader as parent, any class it can already see resolves there first,
        // so such a main class shares the launcher's singletons.
        ClassLoader gameLoader = new URLClassLoader(classpath.toArray(new URL[0]), getClass().getClassLoader());
        // Set before any game class is loaded, so LWJGL finds the natives folder when it first
        // reads this property.
        System.setProperty("org.lwjgl.librarypath", MinecraftDownloader.getNativesPath().toString());
        
        // Copied into an ArrayList because List.of is immutable and the launcher arguments are
        // appended below.
        List<String> gameArgs = new ArrayList<>(List.of(
            "--version", "1.21.1",
            "--gameDir", MinecraftDownloader.getBasePath().toString(),
            "--assetsDir", MinecraftDownloader.getAssetsPath().toString(),
            "--assetIndex", versionJson.getAsJsonObject("assetIndex").get("id").getAsString(),
            "--accessToken", "0"));
        // Launcher arguments go after the fixed ones; with {"--demo"}, --demo becomes the final
        // element.
        gameArgs.addAll(List.of(launcherArgs));
        
        String mainClass = versionJson.get("mainClass").getAsString();
        Logger.info("Starting Minecraft 1.21.1 (" + mainClass + ")");
        // Game code that looks up classes through the thread context loader sees the same jars as
        // gameLoader.
        Thread.currentThread().setContextClassLoader(gameLoader);
        // Passing true runs the main class's static initializers now, inside gameLoader.
        Method main = Class.forName(mainClass, true, gameLoader).getMethod("main", String[].class);
        // The cast to Object passes the whole array as main's single argument instead of spreading
        // it as varargs; the receiver is null because main is static.
        main.invoke(null, (Object) gameArgs.toArray(new String[0]));
    }
}
