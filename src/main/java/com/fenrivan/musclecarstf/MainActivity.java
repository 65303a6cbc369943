/*
 * Passes straight through to a quiz round: it starts QuizActivity and then finishes itself, so it
 * never stays on the back stack.
 */
package com.fenrivan.musclecarstf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: starts a quiz round.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, QuizActivity.class));
        finish();
    }
}
