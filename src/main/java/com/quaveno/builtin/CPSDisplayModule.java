/*
 * Counts clicks reported through registerClick and turns them into a per-second figure, which is
 * written to the debug log whenever render is called. The rate is recomputed only inside render,
 * so a window closes at the first render that comes at least 1000 ms after the last reset.
 */
package com.quaveno.builtin;

import com.quaveno.api.HUDRenderer;
import com.quaveno.utils.Logger;

/**
 * CPS (Clicks Per Second) Display Module
 * Shows the current clicks per second
 */
public class CPSDisplayModule implements HUDRenderer.HUDElement {
    private int cps = 0;
    private int clickCount = 0;
    private long lastUpdateTime = 0;
    private boolean enabled = true;
    
    public CPSDisplayModule() {
        Logger.debug("Initializing CPS Display Module");
    }
    
    /**
     * Register a click event
     */
    public void registerClick() {
        clickCount++;
    }
    
    @Override
    public String getName() {
        return "CPS Display";
    }
    
    @Override
    public boolean isVisible() {
        return enabled;
    }
    
    @Override
    public void render(float partialTicks) {
        long currentTime = System.currentTimeMillis();
        
        // Update CPS every second
        if (currentTime - lastUpdateTime >= 1000) {
            // For example, 7 clicks followed by a render 1003 ms after the last reset set cps to 7
            // and restart the count from 0; because lastUpdateTime starts at 0, the first render
            // always takes this branch.
            cps = clickCount;
            clickCount = 0;
            lastUpdateTime = currentTime;
        }
        
        Logger.debug("CPS: " + cps);
    }
    
    @Override
    public int getRenderOrder() {
        return 5; // Render after FPS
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
     * Get the current CPS value
     */
    public int getCPS() {
        // Returns the last completed window, not the clicks counted since then.
        return cps;
    }
}
