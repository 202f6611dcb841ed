package com.quaveno.api;

/**
 * Mod initializer interface that mods must implement
 */
public interface ModInitializer {
    /**
     * Called when the mod is loaded
     */
    void onInitialize();
}
