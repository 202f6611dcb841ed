/*
 * Provides one lazily created instance that hands out inventory and item views, building a new
 * object on every getter call. The views return fixed values: getItem gives a fresh ItemStack with
 * a null name and zero count and damage, and setItem does nothing. Every inventory reports size 27
 * and selected slot 0, whatever its name.
 */
package com.quaveno.api;

/**
 * Player inventory management API for mods
 */
public class PlayerInventoryAPI {
    
    private static PlayerInventoryAPI instance;
    
    public static PlayerInventoryAPI getInstance() {
        if (instance == null) {
            instance = new PlayerInventoryAPI();
        }
        return instance;
    }
    
    public Inventory getMainInventory() {
        return new Inventory("main");
    }
    
    public Inventory getHotbar() {
        return new Inventory("hotbar");
    }
    
    public Inventory getArmorInventory() {
        return new Inventory("armor");
    }
    
    public ItemStack getOffhandItem() {
        return new ItemStack();
    }
    
    public static class Inventory {
        private final String name;
        
        public Inventory(String name) {
            this.name = name;
        }
        
        public ItemStack getItem(int slot) {
            return new ItemStack();
        }
        
        public void setItem(int slot, ItemStack item) {
        }
        
        public int getSize() {
            return 27;
        }
        
        public int getSelectedSlot() {
            return 0;
        }
        
    }
    
    public static class ItemStack {
        private String itemName;
        private int count;
        private int damage;
        
        public String getItemName() {
            return itemName;
        }
        
        public int getCount() {
            return count;
        }
        
        public int getDamage() {
            return damage;
        }
        
        /**
         * Only count is writable, and getItem returns a new stack each time, so setting it does
         * not change what the next getItem returns.
         */
        public void setCount(int count) {
            this.count = count;
        }
    }
}
