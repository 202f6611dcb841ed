/*
 * Builds each built-in module once at startup. The six HUD elements are handed to the shared
 * HUDRenderer singleton. Zoom, fullbright and toggle sprint are only constructed and no reference
 * to them is kept, so they live only through the keybinds their constructors register. A static
 * flag makes any later call return at once.
 */
package com.quaveno.builtin;

import com.quaveno.api.HUDRenderer;
import com.quaveno.utils.Logger;

/**
 * Built-in modules initializer
 * Registers all pre-built client modules
 */
public class BuiltinModulesInitializer {
    /**
     * Static, so it holds for every caller for the life of the class and is never cleared.
     */
    private static boolean initialized = false;
    
    /**
     * Initialize all built-in modules
     */
    public static void initialize() {
        if (initialized) {
            return;
        }
        
        Logger.info("Initializing built-in client modules...");
        
        // Register HUD elements
        HUDRenderer hudRenderer = HUDRenderer.getInstance();
        
        FPSDisplayModule fpsDisplay = new FPSDisplayModule();
        hudRenderer.register(fpsDisplay);
        
        CPSDisplayModule cpsDisplay = new CPSDisplayModule();
        hudRenderer.register(cpsDisplay);
        
        // Register Coordinates HUD
        CoordinatesHUDModule coordsHUD = new CoordinatesHUDModule();
        hudRenderer.register(coordsHUD);
        
        // Register Armor Status HUD
        ArmorStatusHUDModule armorStatus = new ArmorStatusHUDModule();
        hudRenderer.register(armorStatus);
        
        // Register Direction HUD
        DirectionHUDModule directionHUD = new DirectionHUDModule();
        hudRenderer.register(directionHUD);
        
        // Register Keystrokes HUD
        KeystrokesHUDModule keystrokesHUD = new KeystrokesHUDModule();
        hudRenderer.register(keystrokesHUD);
        
        // Initialize vision modules
        new ZoomModule();
        new FullbrightModule();
        
        // Initialize movement modules
        new ToggleSprintModule();
        
        // This list is written by hand and does not follow the construction order above, so it has
        // to be edited by hand when a module is added or removed.
        Logger.info("  + FPS Display");
        Logger.info("  + CPS Display");
        Logger.info("  + Zoom");
        Logger.info("  + Fullbright");
        Logger.info("  + Toggle Sprint");
        Logger.info("  + Coordinates HUD");
        Logger.info("  + Armor Status HUD");
        Logger.info("  + Direction HUD");
        Logger.info("  + Keystrokes HUD");
        
        // Set only after every module above has been built and registered, so an exception partway
        // through leaves it false and a later call would build and register the earlier modules
        // again.
        initialized = true;
        Logger.info("Built-in modules initialized successfully!");
    }
    
    /**
     * Check if modules are initialized
     */
    public static boolean isInitialized() {
        return initialized;
    }
}
