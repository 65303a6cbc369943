/*
 * Checks streak achievements and the hint bulb. Signed-in runs of five and ten right answers
 * unlock Play Games achievements at most once a round and briefly show a message picture. The bulb
 * appears after a wrong tap that follows a five-streak, and accepting its dialog hides one
 * untapped wrong option for 25 points.
 */
package com.fenrivan.musclecarstf;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.fenrivan.musclecarstf.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StreakTest {

    @Before
    public void setUp() {
        reset();
    }

    private static void answerRight(QuizActivity quiz, int times) {
        for (int i = 0; i < times; i++) {
            Player.answerRight(quiz);
        }
    }

    @Test
    public void streaksUnlockTheirAchievementOnceARound() {
        GoogleSignIn.account = new GoogleSignInAccount();
        QuizActivity quiz = startRound();
        ImageView message = quiz.findViewById(R.id.imageAchievementMsg);
        answerRight(quiz, 4);
        assertEquals(List.of(), Games.unlocked);
        // The fifth right answer in a row unlocks 5-in-a-row at the moment of the tap, before any
        // idle.
        rightOption(quiz).performClick();
        assertEquals(List.of(quiz.getString(R.string.achievement_5_in_a_row)), Games.unlocked);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(R.drawable.achievementmsg5, image(quiz, R.id.imageAchievementMsg));
        // The message picture hides again within five seconds.
        idle(5);
        assertEquals(View.INVISIBLE, message.getVisibility());

        // A wrong tap breaks the streak; the next five right answers make a new five-streak but
        // unlock nothing again, and five more reach ten, unlocking 10-in-a-row.
        options(quiz, false).get(0).performClick();
        idle(1);
        answerRight(quiz, 5);
        assertEquals(1, Games.unlocked.size());
        answerRight(quiz, 5);
        assertEquals(List.of(quiz.getString(R.string.achievement_5_in_a_row),
                quiz.getString(R.string.achievement_10_in_a_row)), Games.unlocked);
    }

    @Test
    public void signedOutStreakUnlocksNothing() {
        QuizActivity quiz = startRound();
        // Without an account the same streak neither unlocks anything nor shows the message.
        answerRight(quiz, 5);
        assertEquals(List.of(), Games.unlocked);
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.imageAchievementMsg).getVisibility());
    }

    @Test
    public void hintBulbRemovesAWrongOptionNotYetPicked() {
        GoogleSignIn.account = new GoogleSignInAccount();
        QuizActivity quiz = startRound();
        ImageView bulb = quiz.findViewById(R.id.bulbbutton);
        answerRight(quiz, 5);
        assertEquals(List.of(quiz.getString(R.string.achievement_5_in_a_row)), Games.unlocked);
        // Earning the streak alone leaves the bulb hidden.
        assertEquals(View.GONE, bulb.getVisibility());

        // Moves on to a four-choice question, since the check needs three wrong options: one
        // tapped, one removed, one left.
        answerRightUntil(quiz, false);
        Button picked = options(quiz, false).get(0);
        picked.performClick();
        assertEquals(View.VISIBLE, bulb.getVisibility());
        AnimationDrawable blink = (AnimationDrawable) bulb.getDrawable();
        assertTrue(blink.isRunning());
        assertEquals(R.drawable.bulbshinew, resourceOf(blink.getFrame(0)));
        assertEquals(R.drawable.bulbshine, resourceOf(blink.getFrame(1)));
        int score = Integer.parseInt(text(quiz, R.id.points));
        bulb.performClick();
        assertEquals("Remove One Of The Answers?", dialogTitle());
        answerDialog(BUTTON_POSITIVE);
        assertEquals(String.valueOf(score + 25), text(quiz, R.id.points));
        assertEquals("+25", text(quiz, R.id.bonuspoints));
        assertEquals(View.GONE, bulb.getVisibility());
        // One of the three wrong options is hidden; the tapped one is still shown, so the hidden
        // one was untapped, and the right option stays.
        List<Button> wrong = options(quiz, false);
        assertEquals(2, wrong.size());
        assertTrue(wrong.contains(picked));
        assertEquals(View.VISIBLE, rightOption(quiz).getVisibility());
    }
}
