/*
 * Holds keybinds by name and dispatches a raw key code to every keybind currently mapped to it.
 * Each Keybind carries its own key code and optional callback. The registry reads the key at
 * dispatch time, so setKey rebinds without registering again.
 */
package com.quaveno.api;

import com.quaveno.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keybind registry for mods
 */
public class KeybindRegistry {
    
    private static final KeybindRegistry INSTANCE = new KeybindRegistry();
    private final Map<String, Keybind> keybinds = new HashMap<>();
    
    public static KeybindRegistry getInstance() {
        return INSTANCE;
    }
    
    /**
     * Register a keybind
     */
    public void register(Keybind keybind) {
        // A second keybind with the same name replaces the first one, which then no longer fires.
        keybinds.put(keybind.getName(), keybind);
        Logger.debug("Registered keybind: " + keybind.getName() + " -> " + keybind.getKey());
    }
    
    /**
     * Get a keybind by name
     */
    public Keybind getKeybind(String name) {
        return keybinds.get(name);
    }
    
    /**
     * Get all keybinds
     */
    public List<Keybind> getAllKeybinds() {
        // Copy of the values; its order follows the HashMap, not registration order.
        return new ArrayList<>(keybinds.values());
    }
    
    /**
     * Handle key press
     */
    public void handleKeyPress(int keyCode) {
        for (Keybind keybind : keybinds.values()) {
            // Several keybinds may share a key code; all of them run, in map iteration order.
            if (keybind.getKey() == keyCode) {
                keybind.onPress();
            }
        }
    }
    
    /**
     * Keybind definition
     */
    public static class Keybind {
        private final String name;
        private final String category;
        private int key;
        private Runnable onPress;
        
        public Keybind(String name, String category, int defaultKey) {
            this.name = name;
            this.category = category;
            this.key = defaultKey;
        }
        
        public String getName() {
            return name;
        }
        
        public String getCategory() {
            return category;
        }
        
        public int getKey() {
            return key;
        }
        
        public void setKey(int key) {
            this.key = key;
        }
        
        public void setOnPress(Runnable callback) {
            this.onPress = callback;
        }
        
        public void onPress() {
            // A keybind with no callback does nothing here. A callback's exception is caught here,
            // so handleKeyPress goes on to the next match.
            if (onPress != null) {
                try {
                    onPress.run();
                } catch (Exception e) {
                    Logger.warn("Error executing keybind: " + e.getMessage());
                }
            }
        }
    }
}
