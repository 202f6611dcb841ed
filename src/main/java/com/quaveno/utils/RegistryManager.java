/*
 * Keeps named registries, created lazily by id in one shared static map, each holding entries in
 * insertion order and passing every registration to its listeners in the order they were added.
 */
package com.quaveno.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegistryManager {
    /**
     * Must stay above the predefined registries below: static fields initialize in textual order,
     * so getRegistry would otherwise find this map null.
     */
    private static final Map<String, Registry<?>> registries = new HashMap<>();
    
    public static <T> Registry<T> getRegistry(String id) {
        // Unchecked cast: the first call for an id creates the registry, and later calls return
        // that same instance whatever type the caller asks for.
        return (Registry<T>) registries.computeIfAbsent(id, k -> new Registry<>());
    }
    
    public static class Registry<T> {
        private final Map<String, T> entries = new LinkedHashMap<>();
        private final List<RegistryListener<T>> listeners = new ArrayList<>();
        
        public void register(String id, T entry) {
            // A duplicate id overwrites the old entry but keeps its original position, and
            // listeners are still notified.
            entries.put(id, entry);
            notifyListeners(id, entry);
            Logger.debug("Registered " + id + " to registry");
        }
        
        public T get(String id) {
            return entries.get(id);
        }
        
        public Collection<T> getAll() {
            return entries.values();
        }
        
        public Set<String> getIds() {
            return entries.keySet();
        }
        
        /**
         * Listeners only see registrations made after they are added.
         */
        public void addListener(RegistryListener<T> listener) {
            listeners.add(listener);
        }
        
        private void notifyListeners(String id, T entry) {
            for (RegistryListener<T> listener : listeners) {
                listener.onRegister(id, entry);
            }
        }
    }
    
    public interface RegistryListener<T> {
        void onRegister(String id, T entry);
    }
    
    // 预定义注册表
    public static final Registry<String> BLOCKS = getRegistry("blocks");
    public static final Registry<String> ITEMS = getRegistry("items");
    public static final Registry<String> ENTITIES = getRegistry("entities");
    public static final Registry<String> EFFECTS = getRegistry("effects");
}
