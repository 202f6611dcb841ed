/*
 * Immutable key event that carries a key code and whether the key went down or up; listeners read
 * both through its getters.
 */
package com.quaveno.events;

/**
 * Posted for a key press or release
 */
public class InputEvent {
    private final int keyCode;
    private final boolean pressed;
    
    public InputEvent(int keyCode, boolean pressed) {
        this.keyCode = keyCode;
        this.pressed = pressed;
    }
    
    public int getKeyCode() {
        return keyCode;
    }
    
    public boolean isPressed() {
        return pressed;
    }
}
