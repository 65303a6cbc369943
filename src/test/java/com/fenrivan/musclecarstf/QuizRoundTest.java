/*
 * Plays rounds through Player's helpers and checks what the screen shows: the first question's
 * layout and countdown, bonuses by seconds left, wrong-answer penalties and strikes, the
 * True/False layout, when ads appear and which consent they carry, and a perfect round handing its
 * score to the results screen. Questions are looked up through questionOrder, so the shuffled
 * order cannot break the checks.
 */
package com.fenrivan.musclecarstf;

import static com.fenrivan.musclecarstf.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Privacy.model.GDPR;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizRoundTest {

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void startShowsTheFirstQuestionWithATickingTimer() {
        QuizActivity quiz = startRound();
        int first = QuizData.questionOrder[0];
        assertEquals("1 / 50", text(quiz, R.id.textQnNo));
        assertEquals(QuizData.questions[first], text(quiz, R.id.question));
        boolean trueFalse = isTrueFalse(quiz);
                for (int i = 0; i < 4; i++) {
            Button option = quiz.findViewById(OPTION_IDS[i]);
            assertEquals(QuizData.options[first * 4 + i], option.getText().toString());
            // For True/False only B and C show; A and D are INVISIBLE rather than GONE.
            boolean shown = !trueFalse || i == 1 || i == 2;
            assertEquals(shown ? View.VISIBLE : View.INVISIBLE, option.getVisibility());
        }
        assertEquals(QuizData.questionImages[first], image(quiz, R.id.Imageview));
        assertEquals("0", text(quiz, R.id.points));
        assertEquals(R.drawable.strikeempty, image(quiz, R.id.Strike3image));
        // The countdown reads 29 at start and drops one per idle second, from 29 to 26 after
        // three.
        assertEquals("29", text(quiz, R.id.textViewTimer));
        idle(3);
        assertEquals("26", text(quiz, R.id.textViewTimer));
    }

    @Test
    public void rightAnswerScoresItsBonusAndServesTheNextQuestion() {
        QuizActivity quiz = startRound();
        Button right = rightOption(quiz);
        right.performClick();
        // A tap right away, with 29 on the clock, earns the top bonus of 75.
        assertEquals("75", text(quiz, R.id.points));
        assertEquals("+75", text(quiz, R.id.bonuspoints));
        assertEquals(RIGHT_BACKGROUNDS[option(right)], resourceOf(right.getBackground()));
        idle(1);
        assertEquals("2 / 50", text(quiz, R.id.textQnNo));
    }

    @Test
    public void bonusFollowsTheWholeSecondsLeft() {
        QuizActivity quiz = startRound();
        // Each pair is a wait before tapping and the gain expected, and idle(1) after each answer
        // brings the next question. Counting down from 29, waits of 2, 7, 12 and 17 leave 27, 22,
        // 17 and 12 seconds, worth 75, 70, 65 and 60; waits of 22 and 27 both give 55 and 31 gives
        // 50, so the score runs 75, 145, 210, 270, 325, 380, 430.
        int[][] waitAndGain = {{2, 75}, {7, 70}, {12, 65}, {17, 60}, {22, 55}, {27, 55}, {31, 50}};
        int score = 0;
        for (int[] tier : waitAndGain) {
            idle(tier[0]);
            rightOption(quiz).performClick();
            score += tier[1];
            assertEquals(String.valueOf(score), text(quiz, R.id.points));
            assertEquals("+" + tier[1], text(quiz, R.id.bonuspoints));
            idle(1);
        }
    }

    @Test
    public void wrongAnswerCostsPointsAndAStrikeOnce() {
        QuizActivity quiz = startRound();
        Button wrong = options(quiz, false).get(0);
        wrong.performClick();
        // The score does not go below 0, though -25 is still shown.
        assertEquals("0", text(quiz, R.id.points));
        assertEquals("-25", text(quiz, R.id.losspoints));
        assertEquals(WRONG_BACKGROUNDS[option(wrong)], resourceOf(wrong.getBackground()));
        assertEquals(R.drawable.strikeused, image(quiz, R.id.Strike1image));
        assertEquals(R.drawable.strikeempty, image(quiz, R.id.Strike2image));
        // Tapping the same wrong button again adds no strike and takes no points.
        wrong.performClick();
        assertEquals(1, quiz.strikes);
        assertEquals("0", text(quiz, R.id.points));

        // A second later the right answer earns 50, not 75, and a wrong answer on the next
        // question takes 25 back, leaving 25 and using the second strike.
        idle(1);
        rightOption(quiz).performClick();
        assertEquals("50", text(quiz, R.id.points));
        assertEquals("+50", text(quiz, R.id.bonuspoints));
        idle(1);
        options(quiz, false).get(0).performClick();
        assertEquals("25", text(quiz, R.id.points));
        assertEquals(R.drawable.strikeused, image(quiz, R.id.Strike2image));
    }

    @Test
    public void trueFalseQuestionShowsOnlyTrueAndFalse() {
        QuizActivity quiz = startRound();
        answerRightUntil(quiz, true);
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.optA_Button).getVisibility());
        assertEquals("True", text(quiz, R.id.optB_Button));
        assertEquals("False", text(quiz, R.id.optC_Button));
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.optD_Button).getVisibility());
    }

    @Test
    public void adsShowAtQuestionsThirtyThirtyOneAndFortySeven() {
        QuizActivity quiz = startRound();
        // No interstitial shows up to question 29; the answer that brings question 30 shows one,
        // the next brings Chartboost's Level Start, and reaching 47 adds Level Complete with no
        // second interstitial.
        while (!text(quiz, R.id.textQnNo).equals("29 / 50")) {
            answerRight(quiz);
        }
        assertEquals(0, InterstitialAd.shows);
        answerRight(quiz);
        assertEquals(1, InterstitialAd.shows);
        assertEquals(List.of(), Chartboost.shown);
        answerRight(quiz);
        assertEquals(List.of("Level Start"), Chartboost.shown);
        while (!text(quiz, R.id.textQnNo).equals("47 / 50")) {
            answerRight(quiz);
        }
        assertEquals(List.of("Level Start", "Level Complete"), Chartboost.shown);
        assertEquals(1, InterstitialAd.shows);
    }

    @Test
    public void adsFollowTheStoredConsent() {
        QuizActivity quiz = startRound();
        // With nothing stored, the banner request has no AdMob extras and Chartboost gets
        // behavioral consent; once euconsent is set to 1, a new round sends npa=1 and
        // non-behavioral consent.
        assertNull(banner(quiz).getNetworkExtrasBundle(AdMobAdapter.class));
        assertEquals(GDPR.GDPR_CONSENT.BEHAVIORAL, Chartboost.consent.consent);

        setPreference("euconsent", 1);
        quiz = startRound();
        assertEquals("1", banner(quiz).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        assertEquals(GDPR.GDPR_CONSENT.NON_BEHAVIORAL, Chartboost.consent.consent);
    }

    @Test
    public void fiftyRightAnswersEndTheRoundOnTheResults() {
        QuizActivity quiz = startRound();
        for (int i = 0; i < 50; i++) {
            answerRight(quiz);
        }
        assertTrue(quiz.isFinishing());
        Intent results = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        // Fifty immediate right answers at 75 each make 3750, with no strikes.
        assertEquals(3750, results.getIntExtra("finalScore", -1));
        assertEquals(0, results.getIntExtra("totalStrikes", -1));
        ResultsActivity screen = Robolectric.buildActivity(ResultsActivity.class, results).setup().get();
        assertEquals(" Outstanding Your Score 3750 ", text(screen, R.id.textResults));
    }

    private static final int[] RIGHT_BACKGROUNDS = {R.drawable.btnoptar, R.drawable.btnoptbr, R.drawable.btnoptcr, R.drawable.btnoptdr};
    private static final int[] WRONG_BACKGROUNDS = {R.drawable.btnoptaw, R.drawable.btnoptbw, R.drawable.btnoptcw, R.drawable.btnoptdw};

    private static int option(Button button) {
        // The loop has no bound: a button whose id is not in OPTION_IDS runs past the array and
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; ; i++) {
            if (OPTION_IDS[i] == button.getId()) {
                return i;
            }
        }
    }

    private static AdRequest banner(QuizActivity quiz) {
        return ((AdView) quiz.findViewById(R.id.adView)).getLoadedRequest();
    }
}
