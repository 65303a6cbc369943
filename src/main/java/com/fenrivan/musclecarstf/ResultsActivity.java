/*
 * Shows the end-of-quiz screen. onCreate reads the final score and strike count from the launching
 * Intent and picks a verdict and images from QuizData.resultImages. On the com.googleplay build
 * with a signed-in player, it submits a best score and a running total to Play Games leaderboards.
 * It stores those values and an ad counter in SharedPreferences with a single apply, then loads a
 * banner ad, non-personalized when the stored euconsent flag is 1. Both retry controls return to
 * MainActivity; the leaderboard and achievements menu items open Play Games screens only when an
 * account is signed in.
 */
package com.fenrivan.musclecarstf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class ResultsActivity extends AppCompatActivity {

    /**
     * View references are assigned in onCreate only after setContentView, since findViewById
     * returns null before the layout is set.
     */
    private TextView resultsText;
    private ImageView strike1Image;
    private ImageView strike2Image;
    private ImageView strike3Image;
    private ImageView actorImage;
    private Button retryButton;
    /**
     * Looked up inside the ad branch of onCreate, after the layout exists.
     */
    private AdView adView;



    /**
     * True when Google Sign-In has a cached account; it gates leaderboard score submission in
     * onCreate.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }


    /**
     * Without a signed-in account it shows a sign-in toast. Otherwise it asks the Play Games
     * leaderboards client for the intent listing every leaderboard and launches it when that task
     * succeeds.
     */
    private void showLeaderboard() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null)
        {
            // Skips the toast while the activity is finishing, so no message appears over a
            // closing screen.
            if (isFinishing() == false)
            {
                Toast.makeText(this,
                    "Sign In To Submit Score, Access Hints, Leader Boards & Achievements!",
                    Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            Log.i("Show Leaderboard","Entered");
            Games.getLeaderboardsClient(this, account)
                .getAllLeaderboardsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(@NonNull Intent intent) {
                        // Runs asynchronously once the intent is ready; 9004 is the request code
                        // that tags this launch.
                        startActivityForResult(intent, 9004);
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
    				public void onFailure(@NonNull Exception e)
                    {
                        // Failures show the exception message in a short toast, unless the
                        // activity is already finishing.
                        if (isFinishing() == false)
                        Toast.makeText(ResultsActivity.this, "Show Leaderboard Failed:"+e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
        }
    }


    /**
     * Same flow as showLeaderboard but for the achievements screen; it reads the last signed-in
     * account twice, once to check for it and once to build the client.
     */
    public void showAchievements() {

        if (GoogleSignIn.getLastSignedInAccount(this) == null)
        {
            if (isFinishing() == false)
            {
                Toast.makeText(this,
                    "Sign In To Submit Score, Access Hints, Leader Boards & Achievements!",
                    Toast.LENGTH_LONG).show();
            }
        }
        else
        {
        Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(@NonNull Intent intent) {
                        // 9003 is the request code that tags the achievements launch.
                        startActivityForResult(intent, 9003);
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
    				public void onFailure(@NonNull Exception e)
                    {
                        if (isFinishing() == false)
                        Toast.makeText(ResultsActivity.this, "Show Achievements Failed:"+e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
        }
    }

    /**
     * Sets up everything in one pass and in this order: window, layout, score display, preference
     * updates and leaderboard submission, retry handler, then ad loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int score;
        int strikes;
        String resultsStr;

        super.onCreate(savedInstanceState);
        //Removes Title Bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Removes Status Bar
        //Android 11 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and above the status bar is hidden through the insets controller,
            // which can be null, hence the check; older versions use the fullscreen window flag
            // instead.
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
               insetsController.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Must come before every findViewById below.
        setContentView(R.layout.activity_results);

        // The toolbar becomes the action bar only when the platform_id string starts with
        // "com.googleplay"; the same check gates leaderboard submission further down.
        if (this.getString(R.string.platform_id).startsWith("com.googleplay")) {
        Toolbar myChildToolbar = findViewById(R.id.toolbar);
        myChildToolbar.setTitle("");
        setSupportActionBar(myChildToolbar);
        }

        resultsText = findViewById(R.id.textResults);
        retryButton = findViewById(R.id.retry);
        actorImage = findViewById(R.id.resultsactorimage);
        strike1Image = findViewById(R.id.Strike1image);
        strike2Image = findViewById(R.id.Strike2image);
        strike3Image = findViewById(R.id.Strike3image);


        // With no extras, getExtras returns null and the getInt call throws, so the catch falls
        // back to score 0 and 3 strikes, the worst result. Extras that exist but lack a key give 0
        // from getInt, so a missing totalStrikes reads as zero strikes.
        try {

         Bundle extras = getIntent().getExtras();
         score = extras.getInt("finalScore");
         strikes = extras.getInt("totalStrikes");
        } catch (Exception e) {
         score = 0;
         strikes = 3;
        }

        // The strike count picks the verdict and the images. The actor uses resultImages[0] for 0
        // to 2 strikes and [1] otherwise. Each strike switches one more of the three strike icons
        // from index 3 to index 2; for example, 2 strikes gives [2], [2], [3]. Any count above 2,
        // or below 0, falls to the last branch.
        if (strikes == 0) {
            actorImage.setImageResource(QuizData.resultImages[0]);
            strike1Image.setImageResource(QuizData.resultImages[3]);
            strike2Image.setImageResource(QuizData.resultImages[3]);
            strike3Image.setImageResource(QuizData.resultImages[3]);
            resultsStr = "Outstanding";
        } else if (strikes == 1) {
            actorImage.setImageResource(QuizData.resultImages[0]);
            strike1Image.setImageResource(QuizData.resultImages[2]);
            strike2Image.setImageResource(QuizData.resultImages[3]);
            strike3Image.setImageResource(QuizData.resultImages[3]);
            resultsStr = "Great Work";
        } else if (strikes == 2) {
            actorImage.setImageResource(QuizData.resultImages[0]);
            strike1Image.setImageResource(QuizData.resultImages[2]);
            strike2Image.setImageResource(QuizData.resultImages[2]);
            strike3Image.setImageResource(QuizData.resultImages[3]);
            resultsStr = "Good Effort";
        } else
        {
            actorImage.setImageResource(QuizData.resultImages[1]);
            strike1Image.setImageResource(QuizData.resultImages[2]);
            strike2Image.setImageResource(QuizData.resultImages[2]);
            strike3Image.setImageResource(QuizData.resultImages[2]);
            resultsStr = "3 Strikes";
        }

        // Show score
        String message = " " + resultsStr + " Your Score " + score + " ";
        // For example, 1 strike and a score of 7 give " Great Work Your Score 7 ".
        resultsText.setText(message);

        // Every change below goes through this one editor and is saved together by the single
        // apply after the ad counter update.
        SharedPreferences mySharedPreferences = getSharedPreferences("2131755050_MyPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor myEditor = mySharedPreferences.edit();


        if (this.getString(R.string.platform_id).startsWith("com.googleplay")) {
            if (isSignedIn()) {
                // A zero or negative score submits nothing, and a signed-out player never updates
                // bestscore or totalscore locally either.
                if (score > 0) {
                    int bestscore = mySharedPreferences.getInt("bestscore", 0);
                    int totalscore = mySharedPreferences.getInt("totalscore", 0);

                    // The best-score leaderboard gets a score only when it beats the locally
                    // stored best. For example, with 12 stored, a score of 15 is submitted and
                    // stored, while a score of 10 submits nothing there.
                    if (score > bestscore) {

                        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .submitScore(getString(R.string.best_score_leaderboard),
                                        score);
                        myEditor.putInt("bestscore", score);
                    }
                    // The running total grows by each positive score and the new total is
                    // submitted every time; for example, a stored total of 40 plus a score of 15
                    // submits and stores 55.
                    totalscore = totalscore + score;
                    Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                            .submitScore(getString(R.string.total_scores_leaderboard),
                                    totalscore);
                    myEditor.putInt("totalscore", totalscore);
                }
            }
        }

        // Counts results screens shown, adding one on every onCreate whatever the score or sign-in
        // state.
        int Nbshowad = mySharedPreferences.getInt("showadonstart", 0);
        Nbshowad = Nbshowad + 1;
        myEditor.putInt("showadonstart", Nbshowad);

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        myEditor.apply();

        // Starts a fresh MainActivity and finishes this one, so Back does not return to the
        // results.
        retryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(ResultsActivity.this, MainActivity.class));
            finish();
        }
        });

        // Reads 0 when never stored, which takes the personalized-ad branch.
        int euconsentParam = mySharedPreferences.getInt("euconsent", 0);


        AdRequest adRequest;
        if (euconsentParam == 1) //Non-personalized ads
        {
            // The "npa" extra set to "1" in the AdMob adapter's network extras is what asks for
            // non-personalized ads.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            // Both branches initialize MobileAds with an empty completion listener and look up the
            // same adView; only the built request differs.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                }
            });
            adView = this.findViewById(R.id.adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            adRequest = builder.build();
        } else {

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                }
            });
            adView = this.findViewById(R.id.adView);
            adRequest = new AdRequest.Builder().build();
        }
        adView.loadAd(adRequest);
        //END OF OnCreate
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_results, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // The menu's retry item uses the same R.id.retry id as the retry button and does the same
        // thing: it starts MainActivity and finishes this activity.
        switch (id) {
            case R.id.retry:

                startActivity(new Intent(this, MainActivity.class));
                finish();
                return true;
            case R.id.leaderboard:
                showLeaderboard();
                return true;

            case R.id.achievement:
                showAchievements();
                return true;

            default:
                // Items not handled here fall back to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }


}
