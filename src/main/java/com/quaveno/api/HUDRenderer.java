/*
 * Keeps one shared, ordered list of HUD elements that mods add or remove, and draws them by
 * calling each visible element's render in turn. The list is re-sorted by render order on every
 * registration, so renderAll walks elements from lowest to highest order. SimpleHUDElement
 * supplies the state behind the interface: visibility follows its enabled flag, and position and
 * order are plain fields for subclasses that override render.
 */
package com.quaveno.api;

import com.quaveno.utils.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * HUD rendering system for mods
 */
public class HUDRenderer {
    
    private static final HUDRenderer INSTANCE = new HUDRenderer();
    private final List<HUDElement> elements = new ArrayList<>();
    
    public static HUDRenderer getInstance() {
        return INSTANCE;
    }
    
    /**
     * Register a HUD element
     */
    public void register(HUDElement element) {
        elements.add(element);
        // List.sort is stable, so elements with equal render order keep registration order;
        // registering the same element twice adds it twice, and it then renders twice.
        elements.sort(Comparator.comparingInt(HUDElement::getRenderOrder));
        Logger.debug("Registered HUD element: " + element.getName());
    }
    
    /**
     * Unregister a HUD element
     */
    public void unregister(HUDElement element) {
        // Removes only the first occurrence that matches by equals.
        elements.remove(element);
    }
    
    /**
     * Get all HUD elements
     */
    public List<HUDElement> getElements() {
        // Returns a copy, so callers can change the result without changing the render list.
        return new ArrayList<>(elements);
    }
    
    /**
     * Render all HUD elements
     */
    public void renderAll(float partialTicks) {
        for (HUDElement element : elements) {
            if (element.isVisible()) {
                try {
                    // Each call is guarded on its own, so one element's exception is logged and
                    // the remaining elements still render.
                    element.render(partialTicks);
                } catch (Exception e) {
                    Logger.warn("Error rendering HUD element: " + element.getName() + " - " + e.getMessage());
                }
            }
        }
    }
    
    /**
     * HUD element interface
     */
    public interface HUDElement {
        String getName();
        boolean isVisible();
        void render(float partialTicks);
        int getRenderOrder();
        void setEnabled(boolean enabled);
        boolean isEnabled();
        void setPosition(int x, int y);
    }
    
    /**
     * Simple HUD element base class
     */
    public static class SimpleHUDElement implements HUDElement {
        
        protected String name;
        protected boolean enabled = true;
        protected int x, y;
        protected int renderOrder;
        
        public SimpleHUDElement(String name, int renderOrder) {
            this.name = name;
            this.renderOrder = renderOrder;
        }
        
        @Override
        public String getName() {
            return name;
        }
        
        @Override
        public boolean isVisible() {
            // Visibility is the enabled flag, so setEnabled(false) makes renderAll skip the
            // element.
            return enabled;
        }
        
        @Override
        public void render(float partialTicks) {
            // Override in subclasses
        }
        
        @Override
        public int getRenderOrder() {
            return renderOrder;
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
            this.x = x;
            this.y = y;
        }
    }
}
