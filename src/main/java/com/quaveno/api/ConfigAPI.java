/*
 * Maps each mod id to a JSON file in a per-OS config directory that is chosen once when the class
 * loads. It reads and writes that file with Gson. Load and save catch I/O and parse errors and log
 * a warning instead, so a failed read gives an empty JsonObject rather than an exception.
 */
package com.quaveno.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaveno.utils.Logger;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Configuration API for mods
 */
public class ConfigAPI {
    
    private static final Gson gson = new Gson();
    private static Path CONFIG_DIR;
    
    static {
        // Initialize config directory based on OS
        String osName = System.getProperty("os.name").toLowerCase();
        String homeDir = System.getProperty("user.home");
        
        // Only the macOS branch uses a fixed shared path; the Windows and other branches are built
        // under user.home.
        if (osName.contains("mac")) {
            CONFIG_DIR = Path.of("/Users/Shared/CustomLauncher/1.21.1/config");
        } else if (osName.contains("win")) {
            CONFIG_DIR = Path.of(homeDir, "AppData", "Roaming", "CustomLauncher", "1.21.1", "config");
        } else {
            CONFIG_DIR = Path.of(homeDir, ".CustomLauncher", "1.21.1", "config");
        }
    }
    
    /**
     * Create the config directory if it does not exist
     */
    public static void ensureConfigDir() {
        try {
            Files.createDirectories(CONFIG_DIR);
        } catch (Exception e) {
            Logger.warn("Failed to create config directory: " + e.getMessage());
        }
    }
    
    /**
     * Load config for a mod
     */
    public static JsonObject loadConfig(String modId) {
        try {
            // For modId "examplemod" this resolves to examplemod.json inside CONFIG_DIR;
            // saveConfig and getConfigFile build the same path.
            Path configFile = CONFIG_DIR.resolve(modId + ".json");
            
            if (Files.exists(configFile)) {
                String content = Files.readString(configFile);
                return gson.fromJson(content, JsonObject.class);
            }
            
        } catch (Exception e) {
            Logger.warn("Failed to load config for " + modId + ": " + e.getMessage());
        }
        
        return new JsonObject();
    }
    
    /**
     * Save config for a mod
     */
    public static void saveConfig(String modId, JsonObject config) {
        try {
            // Creating the directory first lets the write work when it does not exist yet;
            // writeString then creates the file or replaces its existing content.
            ensureConfigDir();
            Path configFile = CONFIG_DIR.resolve(modId + ".json");
            Files.writeString(configFile, gson.toJson(config));
            
        } catch (Exception e) {
            Logger.warn("Failed to save config for " + modId + ": " + e.getMessage());
        }
    }
    
    /**
     * Get config file path
     */
    public static Path getConfigFile(String modId) {
        return CONFIG_DIR.resolve(modId + ".json");
    }
}
