/*
 * Tracks whether W, A, S, D and space are held, from key events fed to updateKeyStatus, and on
 * render logs the held keys in a fixed order, W first and space last. Nothing is logged while none
 * of the five keys is down. The state changes only when updateKeyStatus is called.
 */
package com.quaveno.builtin;

import com.quaveno.api.HUDRenderer;
import com.quaveno.utils.Logger;
import org.lwjgl.glfw.GLFW;

/**
 * Keystrokes HUD Module
 * Show currently pressed keys on HUD
 */
public class KeystrokesHUDModule implements HUDRenderer.HUDElement {
    /**
     * Each flag keeps the last state reported for its key, so a release that is never reported
     * leaves that key shown as held.
     */
    private boolean wPressed = false;
    private boolean aPressed = false;
    private boolean sPressed = false;
    private boolean dPressed = false;
    private boolean spacePressed = false;
    private boolean enabled = true;
    
    public KeystrokesHUDModule() {
        Logger.debug("Initializing Keystrokes HUD Module");
    }
    
    /**
     * Update key status
     */
    public void updateKeyStatus(int keyCode, boolean pressed) {
        // Expects GLFW key codes. Any other code matches no case and changes nothing, and a
        // repeated press or release just writes the same value again.
        switch (keyCode) {
            case GLFW.GLFW_KEY_W:
                wPressed = pressed;
                break;
            case GLFW.GLFW_KEY_A:
                aPressed = pressed;
                break;
            case GLFW.GLFW_KEY_S:
                sPressed = pressed;
                break;
            case GLFW.GLFW_KEY_D:
                dPressed = pressed;
                break;
            case GLFW.GLFW_KEY_SPACE:
                spacePressed = pressed;
                break;
        }
    }
    
    @Override
    public String getName() {
        return "Keystrokes HUD";
    }
    
    @Override
    public boolean isVisible() {
        return enabled;
    }
    
    @Override
    public void render(float partialTicks) {
        StringBuilder sb = new StringBuilder("Keys: ");
        if (wPressed) sb.append("W ");
        if (aPressed) sb.append("A ");
        if (sPressed) sb.append("S ");
        if (dPressed) sb.append("D ");
        if (spacePressed) sb.append("SPACE ");
        
        // Six is the length of the "Keys: " prefix, so this holds only when at least one key was
        // appended; with W and space held the output is "Keys: W SPACE " with a trailing space.
        if (sb.length() > 6) {  // If more than just "Keys: "
            Logger.debug(sb.toString());
        }
    }
    
    @Override
    public int getRenderOrder() {
        return 25;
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
