/*
 * Writes each message to System.out as a single line of the form [LEVEL] message, with every level
 * going through log; no level is filtered out, so debug lines print too.
 */
package com.quaveno.utils;

/**
 * Console logger: one line per call, prefixed with its level
 */
public class Logger {
    
    public static void info(String message) {
        log("INFO", message);
    }
    
    public static void info(String format, Object... args) {
        log("INFO", String.format(format, args));
    }
    
    public static void warn(String message) {
        log("WARN", message);
    }
    
    public static void error(String message) {
        log("ERROR", message);
    }
    
    /**
     * printStackTrace writes to System.err, not to the stream that the level line goes to.
     */
    public static void error(String message, Throwable throwable) {
        log("ERROR", message + " " + throwable);
        throwable.printStackTrace();
    }
    
    public static void debug(String message) {
        log("DEBUG", message);
    }
    
    private static void log(String level, String message) {
        System.out.println("[" + level + "] " + message);
    }
}
