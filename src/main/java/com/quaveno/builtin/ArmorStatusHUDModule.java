/*
 * Holds four armor durability numbers pushed in through updateArmorStatus and, on each render
 * call, formats them into one line written to the debug log rather than drawn on screen. Each
 * value starts at 100 and is shown as 100 until the first update arrives. One enabled flag answers
 * both isVisible and isEnabled, and setPosition ignores its arguments.
 */
package com.quaveno.builtin;

import com.quaveno.api.HUDRenderer;
import com.quaveno.utils.Logger;

/**
 * Armor Status HUD Module
 * Displays remaining armor durability
 */
public class ArmorStatusHUDModule implements HUDRenderer.HUDElement {
    private int helmetDurability = 100;
    private int chestplateDurability = 100;
    private int leggingsDurability = 100;
    private int bootsDurability = 100;
    private boolean enabled = true;
    
    public ArmorStatusHUDModule() {
        Logger.debug("Initializing Armor Status HUD Module");
    }
    
    /**
     * Update armor durability values
     */
    public void updateArmorStatus(int helmet, int chestplate, int leggings, int boots) {
        // Values are stored exactly as given with no range check, so a negative number or one
        // above 100 is printed as it is.
        this.helmetDurability = helmet;
        this.chestplateDurability = chestplate;
        this.leggingsDurability = leggings;
        this.bootsDurability = boots;
    }
    
    @Override
    public String getName() {
        return "Armor Status";
    }
    
    @Override
    public boolean isVisible() {
        return enabled;
    }
    
    @Override
    public void render(float partialTicks) {
        // Output armor status information
        String armorText = String.format("Armor: H:%d C:%d L:%d B:%d", 
            helmetDurability, chestplateDurability, leggingsDurability, bootsDurability);
        
        // For example helmet 80, chestplate 100, leggings 55 and boots 0 log "Armor: H:80 C:100
        // L:55 B:0"; partialTicks plays no part.
        Logger.debug(armorText);
    }
    
    @Override
    public int getRenderOrder() {
        return 15;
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
