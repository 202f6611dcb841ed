package com.quaveno.events;

/**
 * Posted once per client tick
 */
public class ClientTickEvent {
}
