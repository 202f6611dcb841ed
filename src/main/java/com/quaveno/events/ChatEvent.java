package com.quaveno.events;

/**
 * Posted for a chat message
 */
public class ChatEvent {
    private final String message;
    
    public ChatEvent(String message) {
        this.message = message;
    }
    
    public String getMessage() {
        return message;
    }
}
