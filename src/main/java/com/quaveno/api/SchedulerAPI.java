package com.quaveno.api;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Task scheduler API for mods
 */
public class SchedulerAPI {
    
    private static final SchedulerAPI instance = new SchedulerAPI();
    /**
     * Four threads shared by all mods; tasks never run on the caller's thread.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4);
    
    public static SchedulerAPI getInstance() {
        return instance;
    }
    
    /**
     * Execute a task after a delay
     * 
     * @param task Task to execute
     * @param delayTicks Delay in game ticks (20 ticks = 1 second)
     */
    public void scheduleDelayed(Runnable task, long delayTicks) {
        // One tick is 50 ms, so 20 ticks become 1000 ms of wall-clock time, not game ticks.
        executor.schedule(task, delayTicks * 50, TimeUnit.MILLISECONDS);
    }
    
    /**
     * Execute a repeating task
     * 
     * @param task Task to execute
     * @param delayTicks Initial delay in ticks
     * @param periodTicks Period between executions in ticks
     */
    public void scheduleRepeating(Runnable task, long delayTicks, long periodTicks) {
        // Fixed rate: an overrunning run delays the next but never overlaps it; an exception
        // cancels all later runs; a period of 0 or less throws.
        executor.scheduleAtFixedRate(task, delayTicks * 50, periodTicks * 50, TimeUnit.MILLISECONDS);
    }
    
    /**
     * Execute a task asynchronously
     */
    public void scheduleAsync(Runnable task) {
        executor.execute(task);
    }
    
    /**
     * Shutdown the scheduler
     */
    public void shutdown() {
        // New tasks are rejected afterwards; pending delayed tasks still run, repeating ones stop.
        executor.shutdown();
    }
}
