package com.quaveno.builtin;

import com.quaveno.api.KeybindRegistry;
import com.quaveno.utils.Logger;

/**
 * Toggle Sprint Module
 * Movement module: Toggle auto-sprint functionality
 */
public class ToggleSprintModule {
    /**
     * Auto-sprint starts off. The V key flips it and logs the new state, while setEnabled sets it
     * without logging.
     */
    private boolean autoSprintEnabled = false;
    
    public ToggleSprintModule() {
        Logger.debug("Initializing Toggle Sprint Module");
        
        // Register key binding for sprint toggle
        KeybindRegistry registry = KeybindRegistry.getInstance();
        // This binds id "key.togglesprint" in category "Movement" to the V key by default.
        KeybindRegistry.Keybind sprintToggle = new KeybindRegistry.Keybind(
            "key.togglesprint",
            "Movement",
            org.lwjgl.glfw.GLFW.GLFW_KEY_V
        );
        sprintToggle.setOnPress(() -> {
            autoSprintEnabled = !autoSprintEnabled;
            Logger.info("Auto Sprint: " + (autoSprintEnabled ? "ON" : "OFF"));
        });
        registry.register(sprintToggle);
    }
    
    /**
     * Check if auto-sprint is enabled
     */
    public boolean isAutoSprintEnabled() {
        return autoSprintEnabled;
    }
    
    /**
     * Set auto-sprint state
     */
    public void setEnabled(boolean enabled) {
        this.autoSprintEnabled = enabled;
    }
}
