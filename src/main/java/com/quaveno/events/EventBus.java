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
    /**
     * Each @Subscribe method of a registered listener, found once when the listener registers.
     */
    private final List<Subscriber> subscribers = new ArrayList<>();
    
    private record Subscriber(Object listener, Method method) {
    }
    
    public static EventBus getInstance() {
        return INSTANCE;
    }
    
    /**
     * Register a listener object
     */
    public void register(Object listener) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                subscribers.add(new Subscriber(listener, method));
            }
        }
        Logger.debug("Registered event listener: " + listener.getClass().getName());
    }
    
    /**
     * Post an event to every @Subscribe method whose one parameter accepts it
     */
    public void post(Object event) {
        for (Subscriber subscriber : subscribers) {
            if (subscriber.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    subscriber.method().invoke(subscriber.listener(), event);
                } catch (Exception e) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    Logger.warn("Error in event listener " + subscriber.method().getName() + ": " + cause);
                }
            }
        }
    }
}
