// Stand-in for Google Play Games (a game service, not rebuilt): it keeps the achievements
// unlocked and the last score submitted to each leaderboard, and hands out the Intents of its
// achievements and leaderboards screens.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import d.a.b.b.g.Task;

public class Games {

    public static final List<String> unlocked = new ArrayList<>();
    public static final Map<String, Long> submitted = new HashMap<>();

    /** The achievements client. */
    public static Achievements a(Activity activity, GoogleSignInAccount account) {
        return new Achievements();
    }

    /** The leaderboards client. */
    public static Leaderboards c(Activity activity, GoogleSignInAccount account) {
        return new Leaderboards();
    }

    public static class Achievements {

        /** The achievements screen. */
        public Task<Intent> s() {
            return new Task<>(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
        }

        /** Unlocks an achievement. */
        public void t(String id) {
            unlocked.add(id);
        }

        /** Unlocks an achievement. */
        public void u(String id) {
            unlocked.add(id);
        }
    }

    public static class Leaderboards {

        /** The leaderboards screen. */
        public Task<Intent> s() {
            return new Task<>(new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"));
        }

        /** Submits a score. */
        public void u(String leaderboardId, long score) {
            submitted.put(leaderboardId, score);
        }
    }
}
