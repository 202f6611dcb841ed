/*
 * Exposes one eagerly created instance with a hook-registration method and a RenderContext that
 * carries partial ticks and window size to hooks. registerRenderHook does not keep the hook, and
 * the context's draw methods have empty bodies.
 */
package com.quaveno.api;

/**
 * Rendering API for custom visual effects
 */
public class RenderingAPI {
    
    private static final RenderingAPI instance = new RenderingAPI();
    
    public static RenderingAPI getInstance() {
        return instance;
    }
    
    public void registerRenderHook(String stage, RenderHook hook) {
    }
    
    public interface RenderHook {
        void onRender(RenderContext context);
    }
    
    public static class RenderContext {
        private final float partialTicks;
        private final int windowWidth;
        private final int windowHeight;
        
        /**
         * width and height are stored as windowWidth and windowHeight in final fields, so a
         * context's values cannot change after construction.
         */
        public RenderContext(float partialTicks, int width, int height) {
            this.partialTicks = partialTicks;
            this.windowWidth = width;
            this.windowHeight = height;
        }
        
        public float getPartialTicks() {
            return partialTicks;
        }
        
        public int getWindowWidth() {
            return windowWidth;
        }
        
        public int getWindowHeight() {
            return windowHeight;
        }
        
        public void drawText(String text, int x, int y, int color) {
        }
        
        public void drawRect(int x, int y, int width, int height, int color) {
        }
        
        public void drawTexture(String texture, int x, int y, int width, int height) {
        }
    }
}
