/*
 * Starts the launcher by logging a banner, building a MinecraftLauncher and passing it the
 * command-line arguments. Any Exception from construction or launch is logged, and the process
 * exits with status 1.
 */
package com.quaveno;

import com.quaveno.launcher.MinecraftLauncher;
import com.quaveno.utils.Logger;

/**
 * Application entry point and bootstrap
 */
public class QuaveNo {
    
    public static void main(String[] args) {
        try {
            Logger.info("========================================");
            Logger.info("JB Launcher - Minecraft 1.21.1");
            Logger.info("Custom Launcher with Mod Support");
            Logger.info("========================================");
            
            // Initialize launcher
            MinecraftLauncher launcher = new MinecraftLauncher();
            
            // Start launcher
            launcher.launch(args);
            
        } catch (Exception e) {
            Logger.error("Fatal error during launcher startup:", e);
            System.exit(1);
        }
    }
}
