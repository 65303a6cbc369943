package com.fenrivan.musclecarstf;

import static com.fenrivan.musclecarstf.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        int[] ids = {R.id.optA_Button, R.id.optB_Button, R.id.optC_Button, R.id.optD_Button};
        for (int i = 0; i < 4; i++) {
            Button option = quiz.findViewById(ids[i]);
            assertEquals(QuizData.options[first * 4 + i], option.getText().toString());
            boolean shown = !trueFalse || i == 1 || i == 2;
            assertEquals(shown ? View.VISIBLE : View.INVISIBLE, option.getVisibility());
        }
        assertEquals(QuizData.questionImages[first], resourceOf(((ImageView) quiz.findViewById(R.id.Imageview)).getDrawable()));
        assertEquals("0", text(quiz, R.id.points));
        assertEquals(R.drawable.strikeempty, resourceOf(((ImageView) quiz.findViewById(R.id.Strike3image)).getDrawable()));
        assertEquals("29", text(quiz, R.id.textViewTimer));
        idle(3);
        assertEquals("26", text(quiz, R.id.textViewTimer));
    }
}
