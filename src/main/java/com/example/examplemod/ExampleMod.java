/*
 * Sets up a sample mod when onInitialize runs. It registers a command, a keybind on G, an event
 * listener and a HUD element, then reads its JSON config and starts a repeating background log
 * task. The nested listener logs chat lines starting with "!" and pressed input. The HUD element
 * counts its own render calls.
 */
package com.example.examplemod;

import com.google.gson.JsonObject;
import com.quaveno.api.CommandRegistry;
import com.quaveno.api.ConfigAPI;
import com.quaveno.api.HUDRenderer;
import com.quaveno.api.KeybindRegistry;
import com.quaveno.api.ModInitializer;
import com.quaveno.api.SchedulerAPI;
import com.quaveno.events.ChatEvent;
import com.quaveno.events.ClientTickEvent;
import com.quaveno.events.EventBus;
import com.quaveno.events.InputEvent;
import com.quaveno.events.RenderEvent;
import com.quaveno.events.Subscribe;
import com.quaveno.utils.Logger;

/**
 * Example mod that demonstrates the QuaveNo Mod API
 */
public class ExampleMod implements ModInitializer {
    
    /**
     * Used as the config file stem, so loadConfig reads examplemod.json from the config directory.
     */
    public static final String MOD_ID = "examplemod";
    public static final String MOD_VERSION = "1.0.0";
    
    @Override
    public void onInitialize() {
        Logger.info("Initializing Example Mod v" + MOD_VERSION);
        
        // Register a command
        CommandRegistry.getInstance().register("hello", args -> {
            // args are joined with ", ", so a call with no arguments logs nothing after "Args: ".
            Logger.info("Hello from Example Mod! Args: " + String.join(", ", args));
        });
        
        // Register a keybind
        KeybindRegistry.Keybind keybind = new KeybindRegistry.Keybind(
            "key.examplemod.test", "Example Mod", org.lwjgl.glfw.GLFW.GLFW_KEY_G);
        // The callback is stored on the Keybind and run by the registry's handleKeyPress whenever
        // the pressed key code equals GLFW_KEY_G; an exception it throws is caught and logged by
        // Keybind.onPress.
        keybind.setOnPress(() -> {
            Logger.info("Example mod keybind pressed!");
        });
        KeybindRegistry.getInstance().register(keybind);
        
        // Register event listeners
        EventBus.getInstance().register(new EventListener());
        
        // Register HUD element
        HUDRenderer.getInstance().register(new ExampleHUDElement());
        
        // Load config
        JsonObject config = ConfigAPI.loadConfig(MOD_ID);
        // loadConfig falls back to an empty object when the file is absent or unreadable, so on a
        // first run this logs {}.
        Logger.info("Loaded config: " + config);
        
        // Schedule repeating task
        SchedulerAPI.getInstance().scheduleRepeating(() -> {
            // Runs on the scheduler's thread pool, not on the calling thread. With 20 and 20 ticks
            // at 50 ms each, the first run comes 1000 ms after scheduling and then every 1000 ms.
            Logger.debug("Example mod tick");
        }, 20, 20); // Every second
        
        Logger.info("Example Mod initialized successfully!");
    }
    
    /**
     * Event listener example
     */
    public static class EventListener {
        
        @Subscribe
        public void onClientTick(ClientTickEvent event) {
            // Called every client tick
        }
        
        @Subscribe
        public void onChat(ChatEvent event) {
            // Check for commands in chat
            String message = event.getMessage();
            if (message.startsWith("!")) {
                Logger.info("Chat command: " + message);
            }
        }
        
        @Subscribe
        public void onInput(InputEvent event) {
            // Called on keyboard/mouse input
            if (event.isPressed()) {
                Logger.debug("Key pressed: " + event.getKeyCode());
            }
        }
        
        @Subscribe
        public void onRender(RenderEvent event) {
            // Called during render phases
        }
    }
    
    /**
     * HUD element example
     */
    public static class ExampleHUDElement extends HUDRenderer.SimpleHUDElement {
        
        private int displayCounter = 0;
        
        public ExampleHUDElement() {
            // Render order 50 places this element after any element with a lower order, because
            // the renderer keeps its list sorted ascending.
            super("Example HUD Element", 50);
        }
        
        @Override
        public void render(float partialTicks) {
            // Render your HUD element here
            displayCounter++;
            // The counter is incremented before the check, so this logs on the 20th, 40th and 60th
            // call, and so on.
            if (displayCounter % 20 == 0) {
                Logger.debug("Example HUD: Counter = " + displayCounter);
            }
        }
    }
}
