/*
 * Tests for the mod-facing APIs, each run against shared singletons, so anything registered in one
 * test stays registered. They pin down command dispatch by name, HUD ordering and isolation of a
 * failing element, config round-trips, scheduler shutdown, scoreboard defaults, and registry
 * listeners.
 */
package com.quaveno.api;

import com.google.gson.JsonObject;
import com.quaveno.Console;
import com.quaveno.utils.RegistryManager;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

class ModApiTest {
    
    @Test
    void commandsRunByNameWithTheirArgumentsAndAnUnknownNameIsWarned() {
        List<String> received = new ArrayList<>();
        // The handler copies the argument array into received, so the assertion sees exactly what
        // execute passed.
        CommandRegistry.getInstance().register("tp", args -> received.addAll(List.of(args)));
        
        CommandRegistry.getInstance().execute("tp", new String[] {"1", "2"});
        assertEquals(List.of("1", "2"), received);
        
        String log = Console.capture(() -> CommandRegistry.getInstance().execute("nope", new String[0]));
        // strip removes the newline that the logger prints, leaving only the warning line.
        assertEquals("[WARN] Unknown command: nope", log.strip());
    }
    
    /**
     * Builds an element that records its name when rendered; the one named broken throws instead,
     * to check that renderAll carries on past it.
     */
    static HUDRenderer.SimpleHUDElement element(String name, int order, List<String> rendered) {
        return new HUDRenderer.SimpleHUDElement(name, order) {
            @Override
            public void render(float partialTicks) {
                if (name.equals("broken")) {
                    throw new IllegalStateException("no texture");
                }
                rendered.add(name);
            }
        };
    }
    
    @Test
    void hudRendersVisibleElementsByOrderAndSkipsAFailingOne() {
        List<String> rendered = new ArrayList<>();
        HUDRenderer hud = HUDRenderer.getInstance();
        // Registered out of order (30, 10, 0, then 5); broken at 10 throws and hidden at 5 is
        // disabled, so sorting by order leaves early, then late.
        hud.register(element("late", 30, rendered));
        hud.register(element("broken", 10, rendered));
        hud.register(element("early", 0, rendered));
        HUDRenderer.SimpleHUDElement hidden = element("hidden", 5, rendered);
        hidden.setEnabled(false);
        hud.register(hidden);
        
        String log = Console.capture(() -> hud.renderAll(0f));
        assertEquals(List.of("early", "late"), rendered);
        // The warning carries the element's name and the exception's message, not the exception
        // class.
        assertTrue(log.contains("[WARN] Error rendering HUD element: broken - no texture"));
    }
    
    @Test
    void configIsSavedAndLoadedAgain() {
        // A config that was never saved is expected to load as an empty JsonObject rather than
        // null.
        assertEquals(new JsonObject(), ConfigAPI.loadConfig("never-saved"));
        
        JsonObject config = new JsonObject();
        config.addProperty("zoom", 2.5);
        ConfigAPI.saveConfig("testmod", config);
        assertEquals(config, ConfigAPI.loadConfig("testmod"));
    }
    
    @Test
    void schedulerRunsDelayedAndRepeatingTasksUntilShutdown() throws Exception {
        CountDownLatch delayed = new CountDownLatch(1);
        CountDownLatch repeating = new CountDownLatch(3);
        // Latches are used because the tasks run on other threads; await returns false if a count
        // has not reached zero within five seconds.
        SchedulerAPI.getInstance().scheduleDelayed(delayed::countDown, 1);
        SchedulerAPI.getInstance().scheduleRepeating(repeating::countDown, 0, 1);
        assertTrue(delayed.await(5, TimeUnit.SECONDS));
        assertTrue(repeating.await(5, TimeUnit.SECONDS));
        
        SchedulerAPI.getInstance().shutdown();
        // After shutdown, any new submission is expected to be rejected.
        assertThrows(RejectedExecutionException.class, () -> SchedulerAPI.getInstance().scheduleAsync(() -> { }));
    }
    
    @Test
    void scoreboardCountsFromZero() {
        ScoreboardAPI.Scoreboard board = ScoreboardAPI.getInstance().createScoreboard("kills");
        board.incrementScore("alex");
        board.incrementScore("alex");
        // A player with no score counts from 0, so two increments give 2 and one decrement gives
        // -1.
        board.decrementScore("steve");
        board.setScore("sam", 7);
        assertEquals(2, board.getScore("alex"));
        assertEquals(-1, board.getScore("steve"));
        assertEquals(7, board.getScore("sam"));
        assertEquals(0, board.getScore("nobody"));
        
        // The main scoreboard is expected to keep its values across getMainScoreboard calls.
        ScoreboardAPI.getInstance().getMainScoreboard().setScore("alex", 3);
        assertEquals(3, ScoreboardAPI.getInstance().getMainScoreboard().getScore("alex"));
    }
    
    @Test
    void registryKeepsOneRegistryPerIdAndTellsItsListeners() {
        RegistryManager.Registry<String> blocks = RegistryManager.getRegistry("blocks");
        // getRegistry("blocks") is expected to return the BLOCKS constant itself: one registry per
        // id.
        assertSame(RegistryManager.BLOCKS, blocks);
        
        List<String> heard = new ArrayList<>();
        blocks.addListener((id, entry) -> heard.add(id + "=" + entry));
        blocks.register("stone", "Stone");
        blocks.register("dirt", "Dirt");
        // Registering stone again notifies the listener a second time and replaces the entry, but
        // stone keeps its first place in getIds, so the ids stay stone, dirt.
        blocks.register("stone", "Smooth Stone");
        
        assertEquals(List.of("stone=Stone", "dirt=Dirt", "stone=Smooth Stone"), heard);
        assertEquals(List.of("stone", "dirt"), new ArrayList<>(blocks.getIds()));
        assertEquals("Smooth Stone", blocks.get("stone"));
    }
}
