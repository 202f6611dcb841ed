package com.quaveno.events;

/**
 * Posted once per rendered frame
 */
public class RenderEvent {
}
