/*
 * Drives the app as a user would: startRound follows the launcher's intent into QuizActivity, the
 * answer helpers find the bank number of the question on screen from its "n / 50" counter and
 * QuizData.questionOrder, and they pick buttons by comparing labels with the stored answer.
 * Delayed work, such as showing the next question, runs only when a helper idles Robolectric's
 * main looper, so clicks are followed by idle calls.
 */
package com.fenrivan.musclecarstf;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.c_2;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Plays a round as a player does: from the launcher, through the screens' own views. */
class Player {

    /**
     * Kept in A–D order so index i lines up with options[4 × question + i].
     */
    static final int[] OPTION_IDS = {R.id.optA_Button, R.id.optB_Button, R.id.optC_Button, R.id.optD_Button};

    /** Puts the stand-ins back as a new install finds them. */
    static void reset() {
        // These static records outlive a single test, so each test class calls this in @Before to
        // keep unlocks, scores and ad counts from leaking between tests.
        GoogleSignIn.account = null;
        Games.unlocked.clear();
        Games.submitted.clear();
        InterstitialAd.shows = 0;
        RewardedAd.shows = 0;
        Chartboost.shown.clear();
        c_2.flowResult = c_2.USER_CANCELED;
        c_2.flowPurchases = null;
        c_2.history.clear();
    }

    static void setPreference(String key, int value) {
        // commit() writes synchronously, so an activity started right after reads the value; the
        // file name must match the one the app opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("2131755050_MyPreferences", 0)
                .edit().putInt(key, value).commit();
    }

    static int preference(String key) {
        // A key never written gives -1, telling it apart from a stored 0.
        return RuntimeEnvironment.getApplication().getSharedPreferences("2131755050_MyPreferences", 0)
                .getInt(key, -1);
    }

    /** Starts the app and follows the launcher into a round. */
    static QuizActivity startRound() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the intent MainActivity starts instead of launching it, so the round
        // is built from that intent.
        Intent round = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(QuizActivity.class, round).setup().get();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** The drawable resource that an ImageView shows. */
    static int image(android.app.Activity activity, int id) {
        return resourceOf(((ImageView) activity.findViewById(id)).getDrawable());
    }

    /** The number of the question on screen. */
    static int number(QuizActivity quiz) {
        // For "12 / 50" the part before the first space gives 12, the 1-based position in the
        // round.
        return Integer.parseInt(text(quiz, R.id.textQnNo).split(" ")[0]);
    }

    /** The question on screen. */
    static int served(QuizActivity quiz) {
        return QuizData.questionOrder[number(quiz) - 1];
    }

    static List<Button> options(QuizActivity quiz, boolean right) {
        List<Button> found = new ArrayList<>();
        for (int id : OPTION_IDS) {
            Button option = quiz.findViewById(id);
            // Hidden buttons are skipped, so the blank A and D of a True/False question count as
            // neither right nor wrong.
            if (option.getVisibility() == View.VISIBLE
                    && option.getText().toString().equals(QuizData.answers[served(quiz)]) == right) {
                found.add(option);
            }
        }
        return found;
    }

    static Button rightOption(QuizActivity quiz) {
        // Throws IndexOutOfBoundsException if no visible label equals the answer.
        return options(quiz, true).get(0);
    }

    /** Taps the right option and waits for the next question. */
    static void answerRight(QuizActivity quiz) {
        rightOption(quiz).performClick();
        idle(1);
    }

    static boolean isTrueFalse(QuizActivity quiz) {
        return QuizData.answers[served(quiz)].matches("True|False");
    }

    /** Answers right until a question of the kind asked for is on screen. */
    static void answerRightUntil(QuizActivity quiz, boolean trueFalse) {
        while (isTrueFalse(quiz) != trueFalse) {
            answerRight(quiz);
        }
    }

    /**
     * Taps wrong options not yet picked, going on to new questions where none is left, until the
     * third strike, which falls on the given question or the first one after it.
     */
    static void strikeOut(QuizActivity quiz, int question) {
        List<Button> picked = new ArrayList<>();
        for (int strike = 1; strike <= 3; strike++) {
            List<Button> left = options(quiz, false);
            left.removeAll(picked);
            // Example: with question 10 and a four-choice first question, strikes one and two fall
            // on its wrong choices, then right answers carry the round to question 10 for the
            // third; a True/False question, with a single wrong choice, is left after one strike.
            while (left.isEmpty() || strike == 3 && number(quiz) < question) {
                answerRight(quiz);
                picked.clear();
                left = options(quiz, false);
            }
            left.get(0).performClick();
            picked.add(left.get(0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String dialogTitle() {
        return shadowOf(dialog()).getTitle().toString();
    }

    static void answerDialog(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
