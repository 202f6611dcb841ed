package com.quaveno.builtin;

import com.quaveno.api.KeybindRegistry;
import com.quaveno.utils.Logger;

/**
 * Zoom Module
 * Provides zoom functionality
 */
public class ZoomModule {
    private float zoomLevel = 1.0f;
    private boolean zoomEnabled = false;
    private boolean enabled = true;
    
    public ZoomModule() {
        Logger.debug("Initializing Zoom Module");
        
        // Register key binding for zoom
        KeybindRegistry registry = KeybindRegistry.getInstance();
        KeybindRegistry.Keybind zoomBind = new KeybindRegistry.Keybind(
            "key.zoom",
            "Vision",
            org.lwjgl.glfw.GLFW.GLFW_KEY_C
        );
        zoomBind.setOnPress(() -> {
            // While the module is disabled, presses are ignored, so zoomEnabled keeps its old
            // value and takes effect again once re-enabled.
            if (enabled) {
                zoomEnabled = !zoomEnabled;
            }
        });
        registry.register(zoomBind);
    }
    
    /**
     * Check if zoom is enabled
     */
    public boolean isZoomEnabled() {
        // Both flags must be true. Disabling the module hides an active zoom without clearing it.
        return zoomEnabled && enabled;
    }
    
    /**
     * Get current zoom level
     */
    public float getZoomLevel() {
        return zoomLevel;
    }
    
    /**
     * Set zoom level
     * @param level Zoom level (1.0 = no zoom, 2.0 = 2x zoom, etc.)
     */
    public void setZoomLevel(float level) {
        // Levels outside 1.0 to 10.0 are dropped silently and the previous level is kept. NaN
        // fails both checks and is dropped too.
        if (level >= 1.0f && level <= 10.0f) {
            this.zoomLevel = level;
        }
    }
    
    /**
     * Enable/disable zoom module
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
