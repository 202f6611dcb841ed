/*
 * Offers one lazily created instance whose queries return fixed values: getWorld and getPlayer
 * give null, and getBlockAt gives 0 for any coordinates. setBlockAt and addParticle do nothing
 * with their arguments.
 */
package com.quaveno.api;

/**
 * World interaction API for mods
 */
public class WorldAPI {
    
    private static WorldAPI instance;
    
    public static WorldAPI getInstance() {
        if (instance == null) {
            instance = new WorldAPI();
        }
        return instance;
    }
    
    public Object getWorld() {
        return null;
    }
    
    public int getBlockAt(int x, int y, int z) {
        return 0; 
    }
    
    public void setBlockAt(int x, int y, int z, int blockId) {
    }
    
    public void addParticle(String particleName, double x, double y, double z, 
                           double vx, double vy, double vz) {
    }
    
    public Object getPlayer() {
        return null;
    }
}
