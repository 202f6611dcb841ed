/*
 * Keeps one shared main scoreboard and can create more, each mapping objective names to integer
 * scores. Boards from createScoreboard are not kept by the API, so the caller must hold the
 * reference.
 */
package com.quaveno.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Scoreboard management API
 */
public class ScoreboardAPI {
    
    private static final ScoreboardAPI instance = new ScoreboardAPI();
    private final Scoreboard mainScoreboard = new Scoreboard("main");
    
    public static ScoreboardAPI getInstance() {
        return instance;
    }
    
    public Scoreboard getMainScoreboard() {
        return mainScoreboard;
    }
    
    public Scoreboard createScoreboard(String name) {
        return new Scoreboard(name);
    }
    
    public static class Scoreboard {
        private final String name;
        private final Map<String, Integer> scores = new HashMap<>();
        
        public Scoreboard(String name) {
            this.name = name;
        }
        
        public void setScore(String objective, int score) {
            scores.put(objective, score);
        }
        
        public int getScore(String objective) {
            // Unknown objectives read as 0, so incrementScore on a new objective stores 1 and
            // decrementScore stores -1.
            return scores.getOrDefault(objective, 0);
        }
        
        public void incrementScore(String objective) {
            scores.put(objective, getScore(objective) + 1);
        }
        
        public void decrementScore(String objective) {
            scores.put(objective, getScore(objective) - 1);
        }
        
        public String getName() {
            return name;
        }
    }
}
