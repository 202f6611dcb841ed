package com.quaveno.builtin;

import com.quaveno.api.HUDRenderer;
import com.quaveno.api.KeybindRegistry;
import com.quaveno.utils.Logger;

/**
 * Coordinates HUD Module
 * Show player coordinates on HUD
 */
public class CoordinatesHUDModule implements HUDRenderer.HUDElement {
    private double x = 0;
    private double y = 0;
    private double z = 0;
    private boolean enabled = true;
    private boolean displayMode = true;
    
    public CoordinatesHUDModule() {
        Logger.debug("Initializing Coordinates HUD Module");
        
        // Register key binding to toggle coordinates format
        KeybindRegistry registry = KeybindRegistry.getInstance();
        // This binds id "key.coordformat" in category "HUD" to the X key by default.
        KeybindRegistry.Keybind toggleCoordFormat = new KeybindRegistry.Keybind(
            "key.coordformat",
            "HUD",
            org.lwjgl.glfw.GLFW.GLFW_KEY_X
        );
        // The lambda captures this instance, so whatever holds the keybind also keeps this module
        // reachable after the constructor returns.
        toggleCoordFormat.setOnPress(() -> displayMode = !displayMode);
        registry.register(toggleCoordFormat);
    }
    
    /**
     * Update coordinates
     */
    public void updatePosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    @Override
    public String getName() {
        return "Coordinates HUD";
    }
    
    @Override
    public boolean isVisible() {
        return enabled;
    }
    
    @Override
    public void render(float partialTicks) {
        // String.format uses the default locale, so the decimal separator may be a comma. %.1f
        // rounds, so 12.345 prints as 12.3.
        // The X key flips displayMode; false shows the whole block coordinates, each floored.
        String coordString = displayMode
            ? String.format("XYZ: %.1f / %.1f / %.1f", x, y, z)
            : String.format("XYZ: %d / %d / %d", (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        Logger.debug(coordString);
    }
    
    @Override
    public int getRenderOrder() {
        return 10;
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    @Override
    public boolean isEnabled() {
        return enabled;
    }
    
    @Override
    public void setPosition(int x, int y) {
    }
}
