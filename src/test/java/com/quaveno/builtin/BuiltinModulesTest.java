/*
 * Tests for the builtin modules, driven through the shared KeybindRegistry, HUDRenderer and
 * EventBus singletons and checked by the lines the modules log.
 */
package com.quaveno.builtin;

import com.quaveno.Console;
import com.quaveno.api.HUDRenderer;
import com.quaveno.api.KeybindRegistry;
import com.quaveno.events.ClientTickEvent;
import com.quaveno.events.EventBus;
import com.quaveno.events.RenderEvent;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

class BuiltinModulesTest {
    
    /**
     * Sends a key press through the shared keybind registry and returns the logged output without
     * its trailing newline.
     */
    static String press(int key) {
        return Console.capture(() -> KeybindRegistry.getInstance().handleKeyPress(key)).strip();
    }
    
    @Test
    void builtinKeybindsToggleTheirModules() {
        BuiltinModulesInitializer.initialize();
        // The second call must add nothing, so the HUD still holds six elements.
        BuiltinModulesInitializer.initialize();
        assertEquals(6, HUDRenderer.getInstance().getElements().size());
        
        assertEquals("[INFO] Auto Sprint: ON", press(GLFW.GLFW_KEY_V));
        assertEquals("[INFO] Auto Sprint: OFF", press(GLFW.GLFW_KEY_V));
        assertEquals("[INFO] Fullbright: ON", press(GLFW.GLFW_KEY_F));
    }
    
    @Test
    void coordinatesKeyTogglesBetweenDecimalAndBlockCoordinates() {
        CoordinatesHUDModule coordinates = new CoordinatesHUDModule();
        coordinates.updatePosition(12.345, 64, -2.5);
        
        assertEquals("[DEBUG] XYZ: 12.3 / 64.0 / -2.5", Console.capture(() -> coordinates.render(0f)).strip());
        // X switches to block coordinates: 12.345 becomes 12, 64 stays 64, and -2.5 becomes -3,
        // which is rounding down, not toward zero; pressing X again switches back to one decimal.
        press(GLFW.GLFW_KEY_X);
        assertEquals("[DEBUG] XYZ: 12 / 64 / -3", Console.capture(() -> coordinates.render(0f)).strip());
        press(GLFW.GLFW_KEY_X);
        assertEquals("[DEBUG] XYZ: 12.3 / 64.0 / -2.5", Console.capture(() -> coordinates.render(0f)).strip());
    }
    
    @Test
    void fpsCountsRenderedFramesNotTicks() {
        // Nothing registers the module here, so it is expected to subscribe itself when
        // constructed; a tick leaves the count at 0, and one render event raises it to 1.
        FPSDisplayModule fps = new FPSDisplayModule();
        EventBus.getInstance().post(new ClientTickEvent());
        assertEquals(0, fps.getFPS());
        EventBus.getInstance().post(new RenderEvent());
        assertEquals(1, fps.getFPS());
    }
}
