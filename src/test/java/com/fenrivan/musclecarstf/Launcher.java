/*
 * Gives a one-off visual check of the first quiz screen: Player.startRound follows the launcher
 * into a round, the question number, text, visible options, points and timer are printed, and the
 * window's root view is drawn into a bitmap saved as a PNG.
 */
package com.fenrivan.musclecarstf;

import static com.fenrivan.musclecarstf.Player.startRound;
import static com.fenrivan.musclecarstf.Player.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app on Robolectric, Android's host here: the launcher starts a round, whose first
 * screen is printed and saved as target/quiz-screen.png. Run by the README's start command; not
 * part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        QuizActivity quiz = startRound();
        System.out.println("Question " + text(quiz, R.id.textQnNo) + ": " + text(quiz, R.id.question));
        // Only visible buttons print, so a True/False question lists just its two choices.
        for (int id : Player.OPTION_IDS) {
            Button option = quiz.findViewById(id);
            if (option.getVisibility() == View.VISIBLE) {
                System.out.println("  [" + option.getText() + "]");
            }
        }
        System.out.println("Points " + text(quiz, R.id.points) + ", timer " + text(quiz, R.id.textViewTimer));

        View screen = quiz.getWindow().getDecorView();
        // The bitmap takes the window's laid-out size from setup(); createBitmap rejects a zero
        // width or height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, whose target folder must already exist.
        File file = new File("target/quiz-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
    }
}
