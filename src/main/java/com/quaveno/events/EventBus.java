package com.quaveno.events;

import com.quaveno.utils.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Event bus: delivers posted events to the @Subscribe methods of registered listeners
 */
public class EventBus {
    
    private static final EventBus INSTANCE = new EventBus();
    private final List<Object> listeners = new ArrayList<>();
    
    public static EventBus getInstance() {
        return INSTANCE;
    }
    
    /**
     * Register a listener object
     */
    public void register(Object listener) {
        listeners.add(listener);
        Logger.debug("Registered event listener: " + listener.getClass().getName());
    }
    
    /**
     * Post an event to every @Subscribe method whose one parameter accepts it
     */
    public void post(Object event) {
        for (Object listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (Exception e) {
                        Throwable cause = e.getCause() != null ? e.getCause() : e;
                        Logger.warn("Error in event listener " + method.getName() + ": " + cause);
                    }
                }
            }
        }
    }
}
