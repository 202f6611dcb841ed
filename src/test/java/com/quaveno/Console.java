/*
 * Redirects System.out into an in-memory UTF-8 buffer while the action runs, then returns what was
 * written, so tests can compare Logger lines.
 */
package com.quaveno;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: what an action logs to the console
 */
public class Console {
    
    public static String capture(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally, so a throwing action does not leave System.out redirected.
            System.setOut(original);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
