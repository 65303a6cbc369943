// Stand-in for Google Play Games (a game service, not rebuilt): it keeps the achievements
// unlocked and the last score submitted to each leaderboard, and hands out the Intents of its
// achievements and leaderboards screens.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Games {

    public static final List<String> unlocked = new ArrayList<>();
    public static final Map<String, Long> submitted = new HashMap<>();

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient();
    }

    public static class AchievementsClient {

        public Task<Intent> getAchievementsIntent() {
            return new Task<>(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
        }

        public void unlock(String id) {
            // A second unlock lists the id again; the service unlocks an achievement once.
            unlocked.add(id);
        }

        public void unlockImmediate(String id) {
            unlocked.add(id);
        }
    }

    public static class LeaderboardsClient {

        public Task<Intent> getAllLeaderboardsIntent() {
            return new Task<>(new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"));
        }

        public void submitScore(String leaderboardId, long score) {
            // Keeps the last score, even a worse one; the service keeps the best.
            submitted.put(leaderboardId, score);
        }
    }
}
