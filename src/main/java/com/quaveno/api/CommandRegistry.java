package com.quaveno.api;

import com.quaveno.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Command registry for mods
 */
public class CommandRegistry {
    
    private static final CommandRegistry INSTANCE = new CommandRegistry();
    /**
     * Keyed by name: registering a second command with the same name replaces the first.
     */
    private final Map<String, Consumer<String[]>> commands = new HashMap<>();
    
    public static CommandRegistry getInstance() {
        return INSTANCE;
    }
    
    /**
     * Register a command; the handler receives the command's arguments
     */
    public void register(String name, Consumer<String[]> handler) {
        commands.put(name, handler);
        Logger.debug("Registered command: " + name);
    }
    
    /**
     * Run a registered command by name
     */
    public void execute(String name, String[] args) {
        Consumer<String[]> handler = commands.get(name);
        if (handler == null) {
            Logger.warn("Unknown command: " + name);
            return;
        }
        handler.accept(args);
    }
}
