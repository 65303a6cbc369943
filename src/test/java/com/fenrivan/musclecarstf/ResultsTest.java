/*
 * Checks the screen shown after a round, built straight from the intent extras a round's end
 * sends: the message and pictures for each strike count, score submission and stored totals when
 * signed in, the banner's consent, and the retry and Play Games menu actions. Each test begins
 * with reset(), so sign-in is off unless the test sets an account.
 */
package com.fenrivan.musclecarstf;

import static com.fenrivan.musclecarstf.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    private static final String SIGN_IN = "Sign In To Submit Score, Access Hints, Leader Boards & Achievements!";

    @Before
    public void setUp() {
        reset();
    }

    /** The results screen as a round's end starts it; no extras where score is null. */
    private static ResultsActivity results(Integer score, int strikes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultsActivity.class);
        // Both extras are set together; without them the screen reads as 3 strikes and score 0, as
        // messageAndImagesFollowTheStrikes checks.
        if (score != null) {
            intent.putExtra("finalScore", score).putExtra("totalStrikes", strikes);
        }
        return Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
    }

    @Test
    public void messageAndImagesFollowTheStrikes() {
        String[] messages = {"Outstanding", "Great Work", "Good Effort", "3 Strikes"};
        // Strikes 0 to 3 choose the message, the good actor shows below 3 strikes, and slot i
        // shows a used strike when i is below the strike count, so 2 strikes fill the first two
        // slots.
        for (int strikes = 0; strikes <= 3; strikes++) {
            ResultsActivity screen = results(120, strikes);
            assertEquals(" " + messages[strikes] + " Your Score 120 ", text(screen, R.id.textResults));
            assertEquals(strikes < 3 ? R.drawable.actorgood : R.drawable.actorsad, image(screen, R.id.resultsactorimage));
            int[] ids = {R.id.Strike1image, R.id.Strike2image, R.id.Strike3image};
            for (int i = 0; i < 3; i++) {
                assertEquals(i < strikes ? R.drawable.strikeused : R.drawable.strikeempty, image(screen, ids[i]));
            }
        }
        assertEquals(" 3 Strikes Your Score 0 ", text(results(null, 0), R.id.textResults));
    }

    @Test
    public void signedInScoresGoToTheLeaderboards() {
        GoogleSignIn.account = new GoogleSignInAccount();
        // With a stored best of 100 and total of 40, a 150 result beats the best, so both boards
        // get it, best as 150 and total as 40 + 150 = 190, and both are saved.
        setPreference("bestscore", 100);
        setPreference("totalscore", 40);
        ResultsActivity screen = results(150, 1);
        String best = screen.getString(R.string.best_score_leaderboard);
        String total = screen.getString(R.string.total_scores_leaderboard);
        assertEquals(Map.of(best, 150L, total, 190L), Games.submitted);
        assertEquals(150, preference("bestscore"));
        assertEquals(190, preference("totalscore"));

        Games.submitted.clear();
        // A 120 result does not beat 150, so only the total, 190 + 120 = 310, is submitted and
        // best stays 150; showadonstart reaches 2 after the two results screens.
        results(120, 1);
        assertEquals(Map.of(total, 310L), Games.submitted);
        assertEquals(150, preference("bestscore"));
        assertEquals(2, preference("showadonstart"));
    }

    @Test
    public void signedOutScoresAreNotStored() {
        // Signed out, nothing is submitted and neither score key is written, so preference() still
        // gives -1, while showadonstart is still counted.
        results(150, 0);
        assertEquals(Map.of(), Games.submitted);
        assertEquals(-1, preference("bestscore"));
        assertEquals(-1, preference("totalscore"));
        assertEquals(1, preference("showadonstart"));
    }

    @Test
    public void bannerFollowsTheStoredConsent() {
        setPreference("euconsent", 1);
        // Consent stored before the screen opens reaches its banner as npa=1.
        AdView banner = results(0, 3).findViewById(R.id.adView);
        assertEquals("1", banner.getLoadedRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void retryButtonAndMenuStartANewRound() {
        ResultsActivity screen = results(0, 3);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.leaderboard));
        // Both the retry button and the menu item restart at MainActivity, which begins a new
        // round, and finish the results screen.
        screen.findViewById(R.id.retry).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        screen = results(0, 3);
        shadowOf(screen).clickMenuItem(R.id.retry);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void playGamesScreensNeedASignIn() {
        ResultsActivity screen = results(0, 3);
        // Without an account both menu items only show the sign-in toast; ShadowToast.reset clears
        // the record so the second check must see a fresh toast.
        shadowOf(screen).clickMenuItem(R.id.leaderboard);
        assertEquals(SIGN_IN, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        shadowOf(screen).clickMenuItem(R.id.achievement);
        assertEquals(SIGN_IN, ShadowToast.getTextOfLatestToast());

        GoogleSignIn.account = new GoogleSignInAccount();
        // Signed in, the same items open Play Games screens for a result, with request code 9004
        // for leaderboards and 9003 for achievements.
        shadowOf(screen).clickMenuItem(R.id.leaderboard);
        assertEquals(9004, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        shadowOf(screen).clickMenuItem(R.id.achievement);
        assertEquals(9003, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }
}
