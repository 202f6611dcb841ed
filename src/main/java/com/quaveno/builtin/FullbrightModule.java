package com.quaveno.builtin;

import com.quaveno.api.KeybindRegistry;
import com.quaveno.utils.Logger;

/**
 * Fullbright Module
 * Enables full brightness for better visibility
 */
public class FullbrightModule {
    /**
     * Fullbright starts off and changes only through the F key or setEnabled.
     */
    private boolean enabled = false;
    
    public FullbrightModule() {
        Logger.debug("Initializing Fullbright Module");
        
        // Register key binding for fullbright toggle
        KeybindRegistry registry = KeybindRegistry.getInstance();
        KeybindRegistry.Keybind fullbrightBind = new KeybindRegistry.Keybind(
            "key.fullbright",
            "Vision",
            org.lwjgl.glfw.GLFW.GLFW_KEY_F
        );
        // A key press flips the state and logs it at info level, while setEnabled changes it
        // without logging.
        fullbrightBind.setOnPress(() -> {
            enabled = !enabled;
            Logger.info("Fullbright: " + (enabled ? "ON" : "OFF"));
        });
        registry.register(fullbrightBind);
    }
    
    /**
     * Check if fullbright is enabled
     */
    public boolean isFullbrightEnabled() {
        return enabled;
    }
    
    /**
     * Set fullbright state
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
