package com.quaveno.builtin;

import com.quaveno.api.HUDRenderer;
import com.quaveno.events.EventBus;
import com.quaveno.events.RenderEvent;
import com.quaveno.events.Subscribe;
import com.quaveno.utils.Logger;

/**
 * FPS Display Module
 * Shows the current frames per second on the HUD
 */
public class FPSDisplayModule implements HUDRenderer.HUDElement {
    private int fps = 0;
    private int frameCount = 0;
    private long lastUpdateTime = 0;
    private boolean enabled = true;
    
    public FPSDisplayModule() {
        Logger.debug("Initializing FPS Display Module");
        // Registering with the event bus is what makes onRender run; without it fps stays 0.
        EventBus.getInstance().register(this);
    }
    
    @Subscribe
    public void onRender(RenderEvent event) {
        // Counts rendered frames: the game posts one RenderEvent per frame.
        frameCount++;
        long currentTime = System.currentTimeMillis();
        
        // Update FPS every second
        if (currentTime - lastUpdateTime >= 1000) {
            fps = frameCount;
            frameCount = 0;
            lastUpdateTime = currentTime;
        }
    }
    
    @Override
    public String getName() {
        return "FPS Display";
    }
    
    @Override
    public boolean isVisible() {
        return enabled;
    }
    
    @Override
    public void render(float partialTicks) {
        Logger.debug("FPS: " + fps);
    }
    
    @Override
    public int getRenderOrder() {
        return 0; // Render first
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
    
    /**
     * Get the current FPS value
     */
    public int getFPS() {
        return fps;
    }
}
