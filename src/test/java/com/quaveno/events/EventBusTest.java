/*
 * Checks that EventBus picks public @Subscribe methods by reflection, delivers by parameter type,
 * and logs a throwing listener without stopping the others.
 */
package com.quaveno.events;

import com.quaveno.Console;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EventBusTest {
    
    /**
     * Public with public methods, because register finds them through getMethods, which returns
     * public methods only.
     */
    public static class Listener {
        final List<String> calls = new ArrayList<>();
        
        @Subscribe
        public void onChat(ChatEvent event) {
            calls.add("chat " + event.getMessage());
        }
        
        /**
         * Takes Object, so isInstance accepts every event and this method receives each post.
         */
        @Subscribe
        public void onAny(Object event) {
            calls.add("any " + event.getClass().getSimpleName());
        }
        
        @Subscribe
        public void onInput(InputEvent event) {
            throw new IllegalStateException("listener failed");
        }
        
        public void notSubscribed(ChatEvent event) {
            calls.add("not subscribed");
        }
    }
    
    @Test
    void postReachesEverySubscribedMethodThatAcceptsTheEvent() {
        Listener listener = new Listener();
        EventBus.getInstance().register(listener);
        
        EventBus.getInstance().post(new ChatEvent("hi"));
        // Sorted because calls follow the order getMethods returned, which is unspecified.
        assertEquals(List.of("any ChatEvent", "chat hi"), listener.calls.stream().sorted().toList());
        
        listener.calls.clear();
        String log = Console.capture(() -> EventBus.getInstance().post(new InputEvent(87, true)));
        // Method.invoke wraps the listener's exception, and post logs the cause, which is why the
        // line names IllegalStateException.
        assertTrue(log.contains("[WARN] Error in event listener onInput: java.lang.IllegalStateException: listener failed"));
        // onAny still ran, so one failing listener does not stop the rest.
        assertEquals(List.of("any InputEvent"), listener.calls);
    }
}
