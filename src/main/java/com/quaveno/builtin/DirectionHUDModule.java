/*
 * Keeps the latest yaw passed to updateDirection and, on render, logs it alongside a one-letter
 * compass direction worked out by getDirection. Yaw is folded into the range 0 to 360 and split
 * into four 90-degree sectors centred on 0, 90, 180 and 270.
 */
package com.quaveno.builtin;

import com.quaveno.api.HUDRenderer;
import com.quaveno.utils.Logger;

/**
 * Direction HUD Module
 * Show player facing direction (N/S/E/W)
 */
public class DirectionHUDModule implements HUDRenderer.HUDElement {
    private float yaw = 0;
    private boolean enabled = true;
    
    public DirectionHUDModule() {
        Logger.debug("Initializing Direction HUD Module");
    }
    
    /**
     * Update direction
     */
    public void updateDirection(float yaw) {
        this.yaw = yaw;
    }
    
    /**
     * Get cardinal direction from yaw angle
     */
    private String getDirection(float yaw) {
        // Normalize yaw to 0-360
        float normalizedYaw = ((yaw % 360) + 360) % 360;
        
        // Java's % keeps the sign of the dividend, which is why the normalising step adds 360 and
        // applies % a second time: yaw -100 gives -100, then 260, then 260, which lands in W.
        // North wraps past 360, so it needs both tests.
        if (normalizedYaw < 45 || normalizedYaw >= 315) {
            return "N";  // North
        } else if (normalizedYaw < 135) {
            return "E";  // East
        } else if (normalizedYaw < 225) {
            return "S";  // South
        } else {
            return "W";  // West
        }
    }
    
    @Override
    public String getName() {
        return "Direction HUD";
    }
    
    @Override
    public boolean isVisible() {
        return enabled;
    }
    
    @Override
    public void render(float partialTicks) {
        String direction = getDirection(yaw);
        // The raw yaw is printed, not the normalised one, so yaw -100 shows as "W (-100.0°)"; %.1f
        // uses the default locale's decimal separator.
        String directionText = "Direction: " + direction + " (" + String.format("%.1f", yaw) + "\u00b0)";
        Logger.debug(directionText);
    }
    
    @Override
    public int getRenderOrder() {
        return 20;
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
