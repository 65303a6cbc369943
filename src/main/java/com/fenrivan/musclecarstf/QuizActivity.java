/*
 * Runs one timed quiz round: onCreate shuffles the question order (QuizData's built-in arrays, or
 * a per-wheel JSON asset when jsonMode is set), wires the four answer buttons and shows the first
 * question through updateQuestion. A correct pick adds 50 plus the time bonus that QuestionTimer
 * keeps updating, then scheduleNextQuestion calls updateQuestion again after one second. A first
 * wrong pick of an option costs 25 points and a strike, and a third strike hands control to
 * offerRewardVideo, where a rewarded ad, a Google Play purchase or finishWithResults decides
 * whether play continues. Score, strikes, streak and bonus fields are shared by the click
 * handlers, the timers and the ad and billing callbacks. The round ends by passing finalScore and
 * totalStrikes to ResultsActivity.
 */
package com.fenrivan.musclecarstf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;
import com.android.billingclient.api.p;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Privacy.model.GDPR;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.Games;
import com.fenrivan.musclecarstf.security.SignatureVerifier;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The activity passes itself to the billing builder in setupBillingClient and to billingClient.a
 * when acknowledging, and it implements d and g, which receive the billing results handled further
 * down.
 */
public class QuizActivity extends androidx.appcompat.app.AppCompatActivity implements m, com.android.billingclient.api.b_2 {
	
	private static final String TAG = "QuizActivity";
	
	/**
	 * Kept at 0 or above: every 25-point deduction is clamped back to 0, and the value shown in
	 * pointsText is the one sent to ResultsActivity as finalScore.
	 */
	private int score = 0;
	/**
	 * updateQuestion reads QuizData.questionOrder (or qIndex) at this index and then increments
	 * it, so after the first question it is 1 and it equals the number of questions shown; the
	 * timer-cancel guards and the ad slots key off this count.
	 */
	private int questionIndex = 0;
	/**
	 * Set to questionIndex when a rewarded video pays out; 0 means none yet. updateQuestion skips
	 * interstitials while fewer than 3 questions have passed since that value.
	 */
	private int lastLevelQuestion = 0;
	/**
	 * Each flag is set on the first wrong pick of its option so that picking it again only replays
	 * the wrong sound without another deduction or strike; updateQuestion clears all four, and
	 * showRewardedAd reads them to choose an option to hide.
	 */
	private boolean wrongA;
	private boolean wrongB;
	private boolean wrongC;
	private boolean wrongD;
	private boolean isTrueFalse;
	/**
	 * Usually 0 to 2 during play; 3 is the end-of-round value passed to ResultsActivity, and 4 is
	 * set while a strike-clearing reward video plays.
	 */
	int strikes = 0;
	/**
	 * Incremented alongside questionIndex and shown as "n / totalQuestions"; it restarts from 0
	 * only when the activity instance is recreated.
	 */
	private int questionCount = 0;
	/**
	 * Set by QuestionTimer.onTick to 0, 5, 10, 15, 20 or 25 and added to the base 50 points of a
	 * correct pick.
	 */
	private int timeBonus = 0;
	/**
	 * The round ends with finishWithResults when answeredCount reaches this value.
	 */
	private int totalQuestions = 50;
	private boolean jsonMode = false;
	/**
	 * Counts correct picks only; wrong picks leave it unchanged.
	 */
	private int answeredCount = 0;
	/**
	 * Raised on every correct pick and zeroed on every first wrong pick; updateScore compares it
	 * to 5, 10, 15, 20 and 25.
	 */
	private int consecutiveCorrect = 0;
	/**
	 * Each streak flag makes its milestone fire at most once per activity instance, even if the
	 * streak is rebuilt later.
	 */
	private boolean achieved5Streak;
	private boolean achieved10Streak;
	private boolean achieved15Streak;
	private boolean achieved20Streak;
	private boolean achieved25Streak;
	private boolean isSignedIn;
	/**
	 * Once set for the current question, QuestionTimer forces timeBonus to 0, so a correct pick
	 * after a miss earns exactly 50.
	 */
	private boolean questionMissed;
	private ImageView questionImage;
	private ImageView categoryImage;
	ImageView strike1Image;
	ImageView strike2Image;
	ImageView strike3Image;
	ImageView achievementImage;
	private TextView questionNumberText;
	private TextView timerText;
	private TextView questionText;
	private TextView pointsText;
	private TextView bonusPointsText;
	private TextView lossPointsText;
	private Button optionAButton;
	private Button optionBButton;
	private Button optionCButton;
	private Button optionDButton;
	private AdView adView;
	private InterstitialAd interstitialAd;
	private RewardedAd rewardedAd;
	private String answerA;
	private String answerB;
	private String answerC;
	private String answerD;
	/**
	 * Compared with answerA to answerD by String.equals in the click handlers; "True" or "False"
	 * switches the screen to two buttons.
	 */
	private String currentAnswer;
	/**
	 * Text shown in bonusPointsText on a correct pick; QuestionTimer keeps it matched to 50 +
	 * timeBonus, for example "+65" when timeBonus is 15.
	 */
	private String bonusText;
	private String lossText;
	MediaPlayer mediaPlayer;
	/**
	 * The per-question 30-second timer; callers cancel it before replacing it so that two timers
	 * never tick against the same fields.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Held so onDestroy can cancel a pending one-second advance to the next question.
	 */
	private CountDownTimer nextQuestionTimer;
	private com.android.billingclient.api.c_2 billingClient;
	/**
	 * Ids sent to queryAvailableProducts; purchaseSku can only launch an id whose details came
	 * back into skuDetailsList.
	 */
	private List<String> skuList = new ArrayList<>();
	/**
	 * Stays empty until the product query succeeds, and purchaseSku does nothing while it is
	 * empty.
	 */
	private List<n> skuDetailsList = new ArrayList<>();
	/**
	 * Set by any streak milestone and cleared only after a reward video removes an answer;
	 * updateScore needs it to show the bulb.
	 */
	private boolean showBulb;
	private ImageView bulbButton;
	/**
	 * 1 after a purchase is applied; while 1, updateQuestion shows no interstitials.
	 */
	private int mPurchased;
	/**
	 * Read from preferences; selects the category image and, in jsonMode, the data file.
	 */
	private int wheelNo;
	private String jsonFileName;
	
	/**
	 * Registered with Chartboost.setDelegate in onCreate; only the interstitial-closed callback
	 * does any work.
	 */
	public ChartboostDelegate chartboostListener = new ChartboostDelegate() {
		@Override
		public void s(String s, int i) {
		}

		@Override
		public void didCloseInterstitial(String s) {
			// The question's countdown kept running while the ad covered the screen, so the old
			// timer is cancelled and a fresh 30-second one started, giving the player full time
			// and a new bonus.
			if (questionIndex > 1) countDownTimer.cancel();  // asking again
			countDownTimer = new QuestionTimer(30000, 1000);
			countDownTimer.start();
			timeBonus = 0;	// reset

		}

		@Override
		public void p(String s) {
		}

		@Override
		public void j(String s) {
		}

		@Override
		public void f(String s) {
		}

		@Override
		public void m(String s) {
		}

		@Override
		public void e(String s) {
		}
	};
	
	@Override
	public void onBackPressed() {
		// The back press is ignored whenever Chartboost.onBackPressed() returns true.
		if (Chartboost.onBackPressed()) {
			return;
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, which follows a few lines
		// later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// API 30 and above hide the status bar through WindowInsetsController; older versions use
		// the fullscreen window flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowInsetsController insetsController = getWindow().getInsetsController();
			if (insetsController != null) {
				insetsController.hide(WindowInsets.Type.statusBars());
			}

		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView( R.layout.activity_quiz);
		
		// Restore saved parameters
		SharedPreferences preferences = getSharedPreferences("2131755050_MyPreferences", MODE_PRIVATE);
		// Used only to write the purchased value back unchanged with commit(), which saves
		// synchronously.
		SharedPreferences.Editor editor = preferences.edit();

		// Restore Ad Consent Settings
		int consent = preferences.getInt("euconsent",0);

		// Restore IAP Purchased Settings
		mPurchased = 0;
		// Defaults to 0, so interstitials are shown until a purchase has been applied.
		mPurchased = preferences.getInt("purchased",0);
		editor.putInt("purchased", mPurchased);
		editor.commit();
		Log.d(TAG, ">>>>> onCreate()-> mPurchased=" +  String.valueOf(mPurchased));

		// Restore Selected Wheel#
		wheelNo = preferences.getInt("wheelno", 0);

		// Picks data00.json to data18.json for wheelNo 0 to 18; any other value falls back to
		// data00.json.
		if(jsonMode) {
			switch (wheelNo) {
				case 00:
					jsonFileName = "data00.json";
					break;
				case 1:
					jsonFileName = "data01.json";
					break;
				case 2:
					jsonFileName = "data02.json";
					break;
				case 3:
					jsonFileName = "data03.json";
					break;
				case 4:
					jsonFileName = "data04.json";
					break;
				case 5:
					jsonFileName = "data05.json";
					break;
				case 6:
					jsonFileName = "data06.json";
					break;
				case 7:
					jsonFileName = "data07.json";
					break;
				case 8:
					jsonFileName = "data08.json";
					break;
				case 9:
					jsonFileName = "data09.json";
					break;
				case 10:
					jsonFileName = "data10.json";
					break;
				case 11:
					jsonFileName = "data11.json";
					break;
				case 12:
					jsonFileName = "data12.json";
					break;
				case 13:
					jsonFileName = "data13.json";
					break;
				case 14:
					jsonFileName = "data14.json";
					break;
				case 15:
					jsonFileName = "data15.json";
					break;
				case 16:
					jsonFileName = "data16.json";
					break;
				case 17:
					jsonFileName = "data17.json";
					break;
				case 18:
					jsonFileName = "data18.json";
					break;
				default:
					jsonFileName = "data00.json";
			}
			Log.d(TAG, "JSON file reading: " + jsonFileName );
			String jsonString = JsonFileReader.readText(getApplicationContext(), jsonFileName);
			// A missing file ends the round at once with score 0 and strikes 0, though the rest of
			// onCreate still runs.
			if (jsonString == null) {
				Log.d(TAG, "JSON Filename is null");
				finishWithResults();
			} else {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				// convert JSON string to List using Gson
				Type questionListType = new com.google.gson.reflect.TypeToken<List<Question>>() {
				}.getType();
				// Gson fills a List of Question from the JSON array; its fields are then copied
				// into the parallel QuizData arrays.
				List<Question> questions = gson.fromJson(jsonString, questionListType);
				// question index array
				QuizData.qIndex = new int[questions.size()];
				// All arrays get the list's size so that one index addresses a question's text,
				// options, answer and image.
				QuizData.questionTXT = new String[questions.size()];
				QuizData.optA = new String[questions.size()];
				QuizData.optB = new String[questions.size()];
				QuizData.optC = new String[questions.size()];
				QuizData.optD = new String[questions.size()];
				QuizData.rightAnswer = new String[questions.size()];
				QuizData.imageFileName = new String[questions.size()];

				// qIndex starts as 0, 1, 2, … so that after shuffling each question appears
				// exactly once in a random order.
				for (int i = 0; i < questions.size(); i++) {
					QuizData.qIndex[i] = i;
					QuizData.questionTXT[i] = questions.get(i).questionText;
					QuizData.optA[i] = questions.get(i).optionA;
					QuizData.optB[i] = questions.get(i).optionB;
					QuizData.optC[i] = questions.get(i).optionC;
					QuizData.optD[i] = questions.get(i).optionD;
					QuizData.rightAnswer[i] = questions.get(i).rightAnswer;
					QuizData.imageFileName[i] = questions.get(i).imageName;
				}

				// randomize array index values for questions
				shuffleArray(QuizData.qIndex);
			}
		}
		else {
			// Both branches shuffle the same built-in questionOrder; wheelNo only changes the
			// category image here.
			switch (wheelNo) {
				case 0:
					// randomize array index values for questions
					shuffleArray(QuizData.questionOrder);
					break;
				default:
					// randomize array index values for questions
					shuffleArray(QuizData.questionOrder);
			}
		}
		// Banner Ad load
		AdRequest.Builder adRequestBuilder;
		// A stored consent of 1 requests non-personalised ads: Chartboost gets NON_BEHAVIORAL
		// consent and the AdMob request carries the "npa" = "1" extra.
		if (consent == 1) {
			// Chartboost initialization
			Chartboost.addDataUseConsent(QuizActivity.this, new GDPR(GDPR.GDPR_CONSENT.NON_BEHAVIORAL));
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			// Initialize the Mobile Ads SDK.
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});
			adView = findViewById(R.id.adView);
			adRequestBuilder = new AdRequest.Builder();
			adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		} else {
			Chartboost.addDataUseConsent(QuizActivity.this, new GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL));
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});
			adView = findViewById(R.id.adView);
			adRequestBuilder = new AdRequest.Builder();
		}
		// Both consent branches assign adView and the builder, so the banner request is built and
		// loaded the same way in either case.
		AdRequest adRequest = adRequestBuilder.build();
		adView.loadAd(adRequest);
		
		// Interstitial Ad Load
		interstitialAd = new InterstitialAd(this);
		// The interstitial is loaded here and shown by updateQuestion only at its set question
		// numbers.
		interstitialAd.setAdUnitId(getString(R.string.admob_questions_ad_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Reloading on close keeps an ad ready for the next slot, and the question timer
				// restarts for the same reason as in the Chartboost close callback.
				interstitialAd.loadAd(new AdRequest.Builder().build());
				// This is where you will continue with the game logic.
				if (questionIndex > 1) countDownTimer.cancel();  // asking again
				countDownTimer = new QuestionTimer(30000, 1000);
				countDownTimer.start();
				timeBonus = 0;	// reset
			}
		});
		
		// Rewarded Ad Load
		rewardedAd = new RewardedAd(this, getString(R.string.admob_reward_ad_id));
		// Starts loading the ad that offerRewardVideo and offerRemoveAnswer rely on; later calls
		// skip the load while one is already loaded.
		loadRewardedAd();

		pointsText = findViewById(R.id.points);
		questionImage = findViewById(R.id.Imageview);
		categoryImage = findViewById(R.id.Imagecategory);
		questionText = findViewById(R.id.question);
		bonusPointsText = findViewById(R.id.bonuspoints);
		lossPointsText = findViewById(R.id.losspoints);
		optionAButton = findViewById(R.id.optA_Button);
		optionBButton = findViewById(R.id.optB_Button);
		optionCButton = findViewById(R.id.optC_Button);
		optionDButton = findViewById(R.id.optD_Button);
		strike1Image = findViewById(R.id.Strike1image);
		strike2Image = findViewById(R.id.Strike2image);
		strike3Image = findViewById(R.id.Strike3image);
		achievementImage = findViewById(R.id.imageAchievementMsg);
		// Kept hidden until showAchievementMessage shows it for five seconds.
		achievementImage.setVisibility(View.INVISIBLE);
		questionNumberText = findViewById(R.id.textQnNo);
		timerText = findViewById(R.id.textViewTimer);

		// Google Play billing
		if (getString(R.string.platform_id).startsWith("com.googleplay")) {
			// The product list and billing client are set up only on Google Play builds; other
			// builds never reach the purchase offer.
			skuList.add("clear_strikes");
			setupBillingClient();			// Start set up of the billing client
			applyUpgrades();				// Set general upgrades
		}

		// Chartboost initialization
		
		Chartboost.startWithAppId(getApplicationContext(),
				getString(getString(R.string.platform_id).startsWith("com.amazon") ?	// check platform
						R.string.cb_id_amazon : R.string.cb_id_googleplay),
				getString(getString(R.string.platform_id).startsWith("com.amazon") ? 	// check platform
						R.string.cb_sig_amazon : R.string.cb_sig_googleplay));
		// The delegate has to be set for didCloseInterstitial to restart the question timer after
		// a Chartboost ad.
		Chartboost.setDelegate(chartboostListener);
		
		playCorrectSound();
		// Shows the first question and starts its timer; from here questionIndex is 1, so later
		// restarts cancel the previous timer first.
		updateQuestion();
		achieved5Streak = false;
		achieved10Streak = false;
		achieved15Streak = false;
		achieved20Streak = false;
		achieved25Streak = false;
		showBulb = false;
		isSignedIn = false;
		// Cached so that updateScore can decide, without a new lookup, whether streak achievements
		// apply.
		if (isSignedIn()) {
			isSignedIn = true;
		}

		// The four option listeners differ only in which flag, button and drawables they use;
		// changes to scoring or strikes have to be made in all four.
		optionAButton.setOnClickListener(view -> {
			if (currentAnswer != null && currentAnswer.equals(answerA)) {
				// Disabling the correct button stops a second tap from scoring again during the
				// one-second wait before the next question.
				optionAButton.setEnabled(false);
				bonusPointsText.setText(bonusText);           // award bonus
				// For example, a correct pick with 18 seconds left adds 50 + 15 = 65.
				score = score + 50 + timeBonus;
                // The streak is raised before updateScore so its milestone check counts this
                // answer.
                consecutiveCorrect = consecutiveCorrect + 1;
				updateScore(score,0);
				playCorrectSound();					// correct answer sound
				answeredCount = answeredCount + 1;
				optionAButton.setBackgroundResource(R.drawable.btnoptar);
				// Reaching totalQuestions correct answers ends the round instead of loading
				// another question.
				if (answeredCount != totalQuestions) {
					scheduleNextQuestion();
				} else {
					finishWithResults();
				}
			} else {
				if (wrongA) {                               // this wrong answer was already picked
					playWrongSound();
				} else {
					wrongA = true;                          // this is the 1st time you got it wrong
					questionMissed = true;
					bonusPointsText.setText("");
					lossText = "-25";
					lossPointsText.setText(lossText);
					score = score - 25;						// deduct points
					if (score < 0) score = 0;				// don't go negative
					// Raised before updateScore so that its bulb check sees the new strike count.
					strikes = strikes + 1;					// increment strikes
					updateScore(score,-25);
					playWrongSound();						// wrong answer sound
					consecutiveCorrect = 0; 				// reset the streak count
					optionAButton.setBackgroundResource(R.drawable.btnoptaw);
					// strikeImages index 2 marks a used strike slot and index 3 is the image
					// applyPurchase uses to turn a slot off, so one strike shows one marked slot.
					if (strikes == 1) {
						strike1Image.setImageResource(QuizData.strikeImages[2]);
						strike2Image.setImageResource(QuizData.strikeImages[3]);
						strike3Image.setImageResource(QuizData.strikeImages[3]);
					}  
					else if (strikes == 2) {
						strike1Image.setImageResource(QuizData.strikeImages[2]);
						strike2Image.setImageResource(QuizData.strikeImages[2]);
						strike3Image.setImageResource(QuizData.strikeImages[3]);
					}  
					else if (strikes > 2) {
						// The third strike marks all three slots and hands control to
						// offerRewardVideo.
						strike1Image.setImageResource(QuizData.strikeImages[2]);
						strike2Image.setImageResource(QuizData.strikeImages[2]);
						strike3Image.setImageResource(QuizData.strikeImages[2]);
                        offerRewardVideo();
                        // This runs after offerRewardVideo returns, so it holds when its dialog is
                        // still waiting for an answer; when no dialog is shown and the round is
                        // ended there, finishWithResults has already sent strikes as 3.
                        strikes = 2;							// Each try continues to show 2 strikes
					}
					// Right after the strike branches strikes is 1 or 2, so this check does not
					// end the round on strikes.
					if ((answeredCount == totalQuestions) | (strikes == 3)) {
						finishWithResults();
					}
				}
			}
		});
		
		// Same flow as option A, using wrongB and the B drawables.
		optionBButton.setOnClickListener(view -> {
			if (currentAnswer != null && currentAnswer.equals(answerB)) {
				optionBButton.setEnabled(false);
				bonusPointsText.setText(bonusText);           // award bonus
				score = score + 50 + timeBonus;
                consecutiveCorrect = consecutiveCorrect + 1;
				updateScore(score,0);
				playCorrectSound();
				answeredCount = answeredCount + 1;
				optionBButton.setBackgroundResource(R.drawable.btnoptbr);
				if (answeredCount != totalQuestions) {
                    scheduleNextQuestion();
				} else {
					finishWithResults();
				}
			} else {
				if (wrongB) {
					playWrongSound();
				} else {
					wrongB = true;
					questionMissed = true;
					bonusPointsText.setText("");
					lossText = "-25";
					lossPointsText.setText(lossText);
					score = score - 25;
					if (score < 0) score = 0;
					strikes = strikes + 1;
					updateScore(score,-25);
					playWrongSound();
					consecutiveCorrect = 0; // reset the streak count
					optionBButton.setBackgroundResource(R.drawable.btnoptbw);
					if (strikes == 1) {
						strike1Image.setImageResource(QuizData.strikeImages[2]);
						strike2Image.setImageResource(QuizData.strikeImages[3]);
						strike3Image.setImageResource(QuizData.strikeImages[3]);
					}  
					else if (strikes == 2) {
						strike1Image.setImageResource(QuizData.strikeImages[2]);
						strike2Image.setImageResource(QuizData.strikeImages[2]);
						strike3Image.setImageResource(QuizData.strikeImages[3]);
					}  
					else if (strikes > 2) {
						strike1Image.setImageResource(QuizData.strikeImages[2]);
						strike2Image.setImageResource(QuizData.strikeImages[2]);
						strike3Image.setImageResource(QuizData.strikeImages[2]);
                        offerRewardVideo();
                        strikes = 2;							// Each try continues to show 2 strikes
					}
					if ((answeredCount == totalQuestions) | (strikes == 3)) {
						finishWithResults();
					}
				}
			}
		});
		
		// Same flow as option A, using wrongC and the C drawables.
		optionCButton.setOnClickListener(view -> {
			if (currentAnswer != null && currentAnswer.equals(answerC)) {
				optionCButton.setEnabled(false);
				bonusPointsText.setText(bonusText);           // award bonus
				score = score + 50 + timeBonus;
                consecutiveCorrect = consecutiveCorrect + 1;
				updateScore(score,0);
				playCorrectSound();
				answeredCount = answeredCount + 1;
				optionCButton.setBackgroundResource(R.drawable.btnoptcr);
				if (answeredCount != totalQuestions) {
					scheduleNextQuestion();
				} else {
					finishWithResults();
				}
			} else {
				if (wrongC) {
					playWrongSound();
				} else {
					wrongC = true;
					questionMissed = true;
					bonusPointsText.setText("");
					lossText = "-25";
					lossPointsText.setText(lossText);
					score = score - 25;
					if (score < 0) score = 0;
					strikes = strikes + 1;
					updateScore(score,-25);
					playWrongSound();
					consecutiveCorrect = 0; // reset the streak count
					optionCButton.setBackgroundResource(R.drawable.btnoptcw);
					if (strikes == 1) {
						strike1Image.setImageResource(QuizData.strikeImages[2]);
						strike2Image.setImageResource(QuizData.strikeImages[3]);
						strike3Image.setImageResource(QuizData.strikeImages[3]);
					}  
					else if (strikes == 2) {
						strike1Image.setImageResource(QuizData.strikeImages[2]);
						strike2Image.setImageResource(QuizData.strikeImages[2]);
						strike3Image.setImageResource(QuizData.strikeImages[3]);
					}  
					else if (strikes > 2) {
						strike1Image.setImageResource(QuizData.strikeImages[2]);
						strike2Image.setImageResource(QuizData.strikeImages[2]);
						strike3Image.setImageResource(QuizData.strikeImages[2]);
                        offerRewardVideo();
                        strikes = 2;
					}
					if ((answeredCount == totalQuestions) | (strikes == 3)) {
						finishWithResults();
					}
				}
			}
		});
		
		// Same flow as option A, using wrongD and the D drawables.
		optionDButton.setOnClickListener(view -> {
			if (currentAnswer != null && currentAnswer.equals(answerD)) {
				optionDButton.setEnabled(false);
				bonusPointsText.setText(bonusText);           // award bonus
				score = score + 50 + timeBonus;
                consecutiveCorrect = consecutiveCorrect + 1;
				updateScore(score,0);
				playCorrectSound();
				answeredCount = answeredCount + 1;
				optionDButton.setBackgroundResource(R.drawable.btnoptdr);
				if (answeredCount != totalQuestions) {
                    scheduleNextQuestion();
				} else {
					finishWithResults();
				}
			} else {
				if (wrongD) {
					playWrongSound();
				} else {
					wrongD = true;
					questionMissed = true;
					bonusPointsText.setText("");
					lossText = "-25";
					lossPointsText.setText(lossText);
					score = score - 25;
					if (score < 0) score = 0;
					strikes = strikes + 1;
					updateScore(score,-25);
					playWrongSound();
					consecutiveCorrect = 0; // reset the streak count
					optionDButton.setBackgroundResource(R.drawable.btnoptdw);
					if (strikes == 1) {
						strike1Image.setImageResource(QuizData.strikeImages[2]);
						strike2Image.setImageResource(QuizData.strikeImages[3]);
						strike3Image.setImageResource(QuizData.strikeImages[3]);
					}  
					else if (strikes == 2) {
						strike1Image.setImageResource(QuizData.strikeImages[2]);
						strike2Image.setImageResource(QuizData.strikeImages[2]);
						strike3Image.setImageResource(QuizData.strikeImages[3]);
					}  
					else if (strikes > 2) {
						strike1Image.setImageResource(QuizData.strikeImages[2]);
						strike2Image.setImageResource(QuizData.strikeImages[2]);
						strike3Image.setImageResource(QuizData.strikeImages[2]);
                        offerRewardVideo();
                        strikes = 2;
					}
					if ((answeredCount == totalQuestions) | (strikes == 3)) {
						finishWithResults();
					}
				}
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Caches both Chartboost locations that updateQuestion shows, so they are ready when those
		// question numbers come up.
		Chartboost.cacheInterstitial("Level Start");
		Chartboost.cacheInterstitial("Level Complete");
		
		// Rewarded Ad Load
		loadRewardedAd();
		
		// Get video ad for removing an answer
		bulbButton = findViewById(R.id.bulbbutton);
		// bulbButton is looked up here, not in onCreate, so updateScore and offerRewardVideo,
		// which run from later taps and callbacks, find it set; it starts hidden and disabled.
		bulbButton.setImageResource(R.drawable.bulbshine);
		bulbButton.setEnabled(false);
		bulbButton.setVisibility(Button.GONE);
		// A tap offers to watch a rewarded video in exchange for removing one answer.
		bulbButton.setOnClickListener(v -> offerRemoveAnswer());
		
		// Restore Parameters Used For IAP on Entry
		SharedPreferences preferences = getSharedPreferences("2131755050_MyPreferences", MODE_PRIVATE);
		// Re-reading the flag on each start picks up a value saved by savePurchased while the
		// activity was stopped.
		mPurchased = preferences.getInt("purchased",0);
		Log.d(TAG, ">>>>> onStart()-> mPurchased=" +  String.valueOf(mPurchased));

		//Restore The Selected Wheel
		wheelNo = preferences.getInt("wheelno", 0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// loadRewardedAd does nothing if an ad is already loaded, so calling it on every resume
		// costs nothing in that case.
		loadRewardedAd();	// Reload rewarded ad in case it has expired
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Treats any last signed-in Google account as signed in.
	 */
	private boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount(this) != null;
	}
	
	@Override
	protected void onDestroy() {
		// Both timers touch views and fields of this activity, so they are cancelled before it is
		// destroyed.
		if (countDownTimer != null) countDownTimer.cancel();
		if (nextQuestionTimer != null) nextQuestionTimer.cancel();
		if (mediaPlayer != null) {
			if(mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();

		// billingClient exists only on Google Play builds, hence the null check before calling
		// c().
		if (billingClient != null) {
			billingClient.c();
		}
	}
	
	/**
	 * Fisher–Yates style pass from the end: position i swaps with a random position from 0 to i.
	 * Arrays of length 0 or 1 are left as they are.
	 */
	static void shuffleArray(int[] ar) // shuffles the array in place, forcing a swap at every position
	{
		Random rnd = new Random();
		for (int i = ar.length - 1; i > 0; i--) {
			int index = rnd.nextInt(i + 1);
			// Raising i cancels the loop's decrement, so the same position draws again until it
			// gets a different index; a two-element array therefore always comes back swapped.
			if (i == index) {
				i++;
			}
			else {
				// Simple swap
				int a = ar[index];
				ar[index] = ar[i];
				ar[i] = a;
			}
		}
	}
	
	/**
	 * Shows the question at questionIndex: picks its image, text, answer and options, sets the
	 * button layout, resets per-question state, advances the counters, restarts the timer and may
	 * show an interstitial.
	 */
	private void updateQuestion() 
	{
		int questiontxtSize = 0;

		int questionItem = 0;
		int optionItem = 0;
		int imageNumber = 0;

		// Get the current question #
		if (jsonMode) {
			// The shuffled index array maps the position in the round to a stored question number.
			questionItem = QuizData.qIndex[questionIndex];
			questiontxtSize = QuizData.questionTXT.length;
		}
		else {
            if (wheelNo == 0) {
                questionItem = QuizData.questionOrder[questionIndex];
                questiontxtSize = QuizData.questions.length;
            } else {
                questionItem = QuizData.questionOrder[questionIndex];
                questiontxtSize = QuizData.questions.length;
            }
        }

		// Update the category image
        categoryImage.setImageResource(QuizData.categoryImages[wheelNo]);

		// Set the image question
		if (questionItem > 0) {
			// Options are stored four per question, so question 7 uses options 28 to 31; question
			// 0 gives 0 either way.
			optionItem = questionItem * 4;
		} else {
			optionItem = 0;
		}
		if (jsonMode) {
			// JSON questions get one of the first ten entries of questionImages at random.
			imageNumber = new Random().nextInt(10);
			questionImage.setImageResource(QuizData.questionImages[imageNumber]);
		} else {
            // An index past the question count is replaced by a random one from 1 to
            // questiontxtSize. optionItem is recomputed so the options match that question.
            if (questionItem > questiontxtSize) {
                questionItem = new Random().nextInt(questiontxtSize - 1 + 1) + 1;
                optionItem = questionItem * 4;
            }
            // Built-in questions use the image at the same index as the question.
            questionImage.setImageResource(QuizData.questionImages[questionItem]);
        }

		// Set the question text
		if (jsonMode) {
			questionText.setText(QuizData.questionTXT[questionItem]);
		} else
			if (wheelNo == 0) {
				questionText.setText(QuizData.questions[questionItem]);
		} else {
			questionText.setText(QuizData.questions[questionItem]);
		}

		// Get current answer
		if (jsonMode) {
			// Each branch reads the answer at the same index as the question text.
			currentAnswer = QuizData.rightAnswer[questionItem];
		} else
		if (wheelNo == 0) {
			currentAnswer = QuizData.answers[questionItem];
		} else {
			currentAnswer = QuizData.answers[questionItem];
		}

		// Reset answer button backgrounds
		optionAButton.setBackgroundResource(R.drawable.btnopta);
		// Clears the right or wrong colouring left from the previous question.
		optionBButton.setBackgroundResource(R.drawable.btnoptb);
		optionCButton.setBackgroundResource(R.drawable.btnoptc);
		optionDButton.setBackgroundResource(R.drawable.btnoptd);

		// Set options text
		if (jsonMode) {
			optionAButton.setText(QuizData.optA[questionItem]);
			optionBButton.setText(QuizData.optB[questionItem]);
			optionCButton.setText(QuizData.optC[questionItem]);
			optionDButton.setText(QuizData.optD[questionItem]);
			answerA = QuizData.optA[questionItem];
			answerB = QuizData.optB[questionItem];
			answerC = QuizData.optC[questionItem];
			answerD = QuizData.optD[questionItem];
		} else
		if (wheelNo == 0) {
			// answerA to answerD keep the same strings shown on the buttons, so the click handlers
			// compare currentAnswer with exactly what each button shows.
			optionAButton.setText(QuizData.options[optionItem]);
			optionBButton.setText(QuizData.options[optionItem + 1]);
			optionCButton.setText(QuizData.options[optionItem + 2]);
			optionDButton.setText(QuizData.options[optionItem + 3]);
			answerA = QuizData.options[optionItem];
			answerB = QuizData.options[optionItem + 1];
			answerC = QuizData.options[optionItem + 2];
			answerD = QuizData.options[optionItem + 3];
		} else {
			optionAButton.setText(QuizData.options[optionItem]);
			optionBButton.setText(QuizData.options[optionItem + 1]);
			optionCButton.setText(QuizData.options[optionItem + 2]);
			optionDButton.setText(QuizData.options[optionItem + 3]);
			answerA = QuizData.options[optionItem];
			answerB = QuizData.options[optionItem + 1];
			answerC = QuizData.options[optionItem + 2];
			answerD = QuizData.options[optionItem + 3];
		}

		// T/F questions
		if (currentAnswer != null && currentAnswer.equals("True") | currentAnswer.equals("False")) {
			optionAButton.setVisibility(View.INVISIBLE);
			optionBButton.setVisibility(View.VISIBLE);
			optionCButton.setVisibility(View.VISIBLE);
			optionDButton.setVisibility(View.INVISIBLE);
			// isTrueFalse also keeps help false in updateScore, so the bulb is not offered on
			// these questions.
			isTrueFalse = true;
		} else {
			optionAButton.setVisibility(View.VISIBLE);
			optionBButton.setVisibility(View.VISIBLE);
			optionCButton.setVisibility(View.VISIBLE);
			optionDButton.setVisibility(View.VISIBLE);
			isTrueFalse = false;
		}

		// Mark selected answers (used to prevent multiple marks)
		wrongA = false;
		// New question, so every option can cost points and a strike again.
		wrongB = false;
		wrongC = false;
		wrongD = false;

		// Select an option and check if the answer is correct
		optionAButton.setEnabled(true);
		// Re-enables the button that was disabled after the previous correct pick.
		optionBButton.setEnabled(true);
		optionCButton.setEnabled(true);
		optionDButton.setEnabled(true);

		// Question not yet missed this go
		questionMissed = false;

		// Increment question index
		questionIndex++;
		// Shown as "n / 50" with the default totalQuestions.
		questionCount++;

		// show the question count
		questionNumberText.setText(questionCount + " / " + String.valueOf(totalQuestions));

		// If asking the next question, remove the previous timer
		if (questionIndex > 1) countDownTimer.cancel(); // asking again
		// Start the time count down
		countDownTimer = new QuestionTimer(30000, 1000);
		// Each question gets 30 seconds with one tick per second.
		countDownTimer.start();
		// Zero until the first tick sets the bonus for the remaining time.
		timeBonus = 0;	// reset for 1st question

		// Testing For IAP
		if (mPurchased == 1) {
			// Only logging; the purchase state is used by the ad check below.
			Log.d(TAG, ">>>>> updateQuestion-> " + questionCount + " mPurchased=true");
		} else {
			Log.d(TAG, ">>>>> updateQuestion-> " + questionCount + " mPurchased=false");
		}

		// Show an interstitial or Chartboost ad at set questions, unless purchased or a reward video was just watched
		if (mPurchased == 0 && !(lastLevelQuestion > 0 && questionIndex - lastLevelQuestion < 3)) {
			// Interstitials come at questionIndex 30, 31, 47 and 59. If a reward paid out at
			// question 29, questions 30 and 31 are within 3 of it and skip ads, and ads resume at
			// 32.
			switch (questionIndex) {
				case 30:
					// A loaded AdMob interstitial is shown and the break skips Chartboost;
					// otherwise control falls to the Chartboost show below.
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
						break;
					}
					// falls through to the Chartboost backup ad
				case 31:
					Chartboost.showInterstitial("Level Start");
					Chartboost.cacheInterstitial("Level Start");
					break;
				// Same fallback as question 30, but to the "Level Complete" location.
				case 59:
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
						break;
					}
					// falls through to the Chartboost backup ad
				case 47:
					Chartboost.showInterstitial("Level Complete");
					Chartboost.cacheInterstitial("Level Complete");
					break;
				default:
			}
		}
	}
	
	/**
	 * Refreshes the score text, clears the loss text when points is 0, checks streak milestones
	 * and then shows or hides the bulb button.
	 */
	private void updateScore(int point,int points) 
	{
		pointsText.setText(String.valueOf(score));

		// Wrong picks pass -25 so their "-25" stays visible; correct picks pass 0 and clear it.
		if (points == 0) {
			lossPointsText.setText("");
		}

		// Check for game milestones
		if (isSignedIn | getString(R.string.platform_id).startsWith("com.amazon")) {
			// Milestones fire only when the streak count equals 5, 10, 15, 20 or 25, so the pick
			// that reaches that count is the one that triggers it.
			switch (consecutiveCorrect) {
				case 5:
					if (!achieved5Streak) {
						// Achievements are unlocked only on Google Play builds; Amazon builds get
						// only the on-screen message.
						if (getString(R.string.platform_id).startsWith("com.googleplay")) {
							// Unlock the achievement.
							Games.getAchievementsClient(this,
									GoogleSignIn.getLastSignedInAccount(this)).unlock(
									getString(R.string.achievement_5_in_a_row));
						}
						// Show the achievement message image
						achievementImage.setImageResource(R.drawable.achievementmsg5);
						showAchievementMessage();
						achieved5Streak = true;
						// Any milestone makes the bulb available; the help condition below still
						// has to hold.
						showBulb = true;
					}
					break;
				case 10:
					if (!achieved10Streak) {
						if (getString(R.string.platform_id).startsWith("com.googleplay")) {
							// Unlock the achievement.
							Games.getAchievementsClient(this,
									GoogleSignIn.getLastSignedInAccount(this)).unlockImmediate(
									getString(R.string.achievement_10_in_a_row));
						}
						// Show the achievement message image
						achievementImage.setImageResource(R.drawable.achievementmsg10);
						showAchievementMessage();
						achieved10Streak = true;
						showBulb = true;
					}
					break;
				case 15:
					if (!achieved15Streak) {
						if (getString(R.string.platform_id).startsWith("com.googleplay")) {
							// Unlock the achievement.
							Games.getAchievementsClient(this,
									GoogleSignIn.getLastSignedInAccount(this)).unlockImmediate(
									getString(R.string.achievement_15_in_a_row));
						}
						achievementImage.setImageResource(R.drawable.achievementmsg15);
						showAchievementMessage();
						achieved15Streak = true;
						showBulb = true;
					}
					break;
				case 20:
					if (!achieved20Streak) {
						if (getString(R.string.platform_id).startsWith("com.googleplay")) {
							// Unlock the achievement.
							Games.getAchievementsClient(this,
									GoogleSignIn.getLastSignedInAccount(this)).unlockImmediate(
									getString(R.string.achievement_20_in_a_row));
						}
						// Show the achievement message image
						achievementImage.setImageResource(R.drawable.achievementmsg20);
						showAchievementMessage();
						achieved20Streak = true;
						showBulb = true;
					}
					break;
				case 25:
					if (!achieved25Streak) {
						if (getString(R.string.platform_id).startsWith("com.googleplay")) {
							// Unlock the achievement.
							Games.getAchievementsClient(this,
									GoogleSignIn.getLastSignedInAccount(this)).unlockImmediate(
									getString(R.string.achievement_25_in_a_row));
						}
						// Show the achievement message image
						achievementImage.setImageResource(R.drawable.achievementmsg25);
						showAchievementMessage();
						achieved25Streak = true;
						showBulb = true;
					}
					break;
				default:
			}
		}

		// Display the light bulb for watching an ad to remove an answer
		// once a streak was reached
		boolean help = strikes > 0 & !isTrueFalse & score > 24;
		// The bulb stays hidden unless a milestone has set showBulb and help holds. It is also
		// hidden, and a load is started, when rewardedAd.isLoaded() is false.
		if (help & showBulb) {
			// check video availability
			boolean adExists = rewardedAd.isLoaded();
			if (!adExists) {
				bulbButton.setEnabled(false);
				bulbButton.setVisibility(Button.GONE);
				loadRewardedAd();
				return;
			}
		} else {
			bulbButton.setEnabled(false);
			bulbButton.setVisibility(Button.GONE);
			return;
		}
		
		// Show the light bulb button
		bulbButton.setEnabled(true);
		// Reached only when help and showBulb hold and a rewarded ad is loaded. For example, score
		// 25, one strike, a four-option question and a loaded ad show the bulb and start its
		// flashing.
		bulbButton.setVisibility(Button.VISIBLE);
		playBulbAnimation();
	}

	// Load Rewarded Video
	private void loadRewardedAd() {
		// Skips the request while an ad is still loaded, so calls from onCreate, onStart, onResume
		// and updateScore do not stack requests.
		if (!rewardedAd.isLoaded()) {
			RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
				@Override
				public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
					// Code to be executed when the rewarded ad fails to load.
				}

				@Override
				public void onRewardedAdLoaded() {
					// Code to be executed when an ad finishes loading.
				}
			};
			// Both load callbacks are empty; callers check rewardedAd.isLoaded() before showing.
			rewardedAd.loadAd(new AdRequest.Builder().build(), rewardedAdLoadCallback);
		}
	}
	
	/**
	 * Runs on the third strike, choosing among a reward-video dialog, the purchase offer and the
	 * end of the round.
	 */
	private void offerRewardVideo() 
	{
		boolean adExists;
		
		// The bulb is hidden so that the single loaded rewarded ad is kept for clearing the
		// strike.
		bulbButton.setEnabled(false);
		bulbButton.setVisibility(Button.GONE);
		
		Random randomize = new Random();
		// num is 1 to 4, so the reward dialog appears 3 times in 4 when rewardedAd.isLoaded() is
		// true. Otherwise the player goes straight to the purchase offer on the Google Play build,
		// or the round ends.
		int num = randomize.nextInt(4 - 1 + 1) + 1;
		adExists = rewardedAd.isLoaded();
		// isFinishing() is checked so no dialog is shown on an activity that is closing.
		if (adExists && !isFinishing() && (num < 4)) {
			
            new AlertDialog.Builder(this,R.style.AlertDialog)
                    .setIcon(R.drawable.icon50)
                    .setTitle("Watch A Reward Video To Clear A Strike")
                    .setMessage("Keep Playing & Clear A Strike")
                    .setPositiveButton("Yes", (dialog, whichButton) -> {
                        // 4 is a marker above any real strike count. The reward handler lowers it
                        // to 2; onRewardedAdClosed ends the round if it is still above 3.
                        strikes = 4; 	// Marks that a reward video is being shown
                        showRewardedAd();})
                    .setNegativeButton("No", (dialog, whichButton) -> {
						// Declining the video on Google Play goes on to the purchase offer; other
						// builds end the round with strikes at 3.
						if (getString(R.string.platform_id).startsWith("com.googleplay")) {
							offerPurchaseClearStrikes();
						} else {
							strikes = 3; // Set to end round value
							finishWithResults();
						}})
                    .setCancelable(false)
                    .show();
		}
		else {
			// With no video offered, the same split between the purchase offer and ending the
			// round applies.
			if (getString(R.string.platform_id).startsWith("com.googleplay")) {
				offerPurchaseClearStrikes();
			} else {
				strikes = 3;		// Set to end round value
				finishWithResults();
			}
		}
	}

	/**
	 * Asks whether to buy the strike-clearing item; when Play services are missing the round ends
	 * with strikes at 3.
	 */
	private void offerPurchaseClearStrikes() {
		if (checkPlayServices(QuizActivity.this)) {
			// When billingClient.d() is false or the activity is finishing, no dialog appears and
			// play goes on with strikes left as the caller set them.
			if (billingClient.d() && !isFinishing()) {
				// Yes/No charge to open purchase alert
				new AlertDialog.Builder(this, R.style.AlertDialog)
						.setIcon(R.drawable.icon50)
						.setTitle("Purchase All Strikes?")
						.setMessage("Keep Playing & Clear All Strikes (Bonus Removes Game Play Pop Up Ads)")
						.setPositiveButton("Yes", (dialog, whichButton) -> {
							// Set before the purchase flow so that if the purchase comes back with
							// an error, d ends the round with 3 strikes; a successful purchase
							// resets it to 0 in applyPurchase. If purchaseSku finds no matching
							// product, nothing launches and play continues with strikes at 3.
							strikes = 3;
							purchaseSku("clear_strikes");
                        })
						.setNegativeButton("No", (dialog, whichButton) -> {
							strikes = 3; // Set to end round value
							finishWithResults();
                        })
						.setCancelable(false)
						.show();
			}
		} else {
			strikes = 3;		// Set to end round value
			finishWithResults();
		}
	}

	/**
	 * Each call starts its own five-second timer, so an earlier timer can hide a later message
	 * before its own five seconds are up.
	 */
	public void showAchievementMessage() {
		achievementImage.setVisibility(View.VISIBLE);
		new CountDownTimer(5000,1000)
		{
			public void onFinish() {
				achievementImage.setVisibility(View.INVISIBLE);
			}
			public void onTick(long millisUntilFinished) {
			}
		}.start();
	}

	/**
	 * Builds a flashing animation in code on every call rather than loading one from resources.
	 */
	public void playBulbAnimation() {
		// load the animation
		AnimationDrawable bulbAnimation = new AnimationDrawable();

		// 20 frames of 250 ms alternate the two images for 5 seconds; with one-shot mode the last
		// frame, number 19, leaves bulbshine in place.
		for (int i=0;i < 20;i++) {

			if (i % 2 == 0){
				bulbAnimation.addFrame(getResources().getDrawable(R.drawable.bulbshinew), 250);
			}
			else {
				bulbAnimation.addFrame(getResources().getDrawable(R.drawable.bulbshine), 250);
			}
		}
		// All frame added, now start the animation
		bulbAnimation.setOneShot(true);
		bulbButton.setImageDrawable(bulbAnimation);
		bulbAnimation.start();
	}
	
	/**
	 * Offered from the bulb button; Yes plays the rewarded video, and with strikes at 2 or below
	 * onUserEarnedReward takes its answer-removal branch.
	 */
	public void offerRemoveAnswer() {

		if (!isFinishing()) {
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon50)
				.setTitle("Remove One Of The Answers?")
				.setMessage("Watch An Ad & Get 25 pts")
				.setPositiveButton("Yes", (dialog, whichButton) -> showRewardedAd())
				.setNegativeButton("No", (dialog, whichButton) -> {
					// Do nothing.
				})
				.setCancelable(false)
				.show();
		}
	}
	
	/**
	 * The one-second delay keeps the coloured right-answer button on screen before updateQuestion
	 * replaces it.
	 */
	public void scheduleNextQuestion() 
	{
		// Kept in a field so onDestroy can cancel it if the activity closes during the wait.
		nextQuestionTimer = new CountDownTimer(1000,1000)
		{
			public void onFinish() {
				updateQuestion();
			}
			public void onTick(long millisUntilFinished) {
			}
		}.start();
    }
	
	/**
	 * One callback serves both uses of the rewarded video; which one applies is read from strikes
	 * when the reward arrives.
	 */
	public void showRewardedAd() {
		RewardedAdCallback onUserEarnedRewardListener =

				new RewardedAdCallback() {
					@Override
					public void onUserEarnedReward(RewardItem item) {
						// Records the question so updateQuestion skips interstitials for the next
						// two questions.
						lastLevelQuestion = questionIndex;
						// A strike count above 2 means the video was for clearing the third
						// strike, so strikes goes back to 2 and its slot is turned off.
						if (strikes > 2) {
							strikes = 2; 	// clears the third strike
							strike3Image.setImageResource(QuizData.strikeImages[3]);
							playCorrectSound();
						} else {
							// Setting isTrueFalse keeps help false in updateScore, so the bulb
							// stays hidden for the rest of this question; updateQuestion resets
							// it.
							isTrueFalse = true;
							showBulb = false;
							// Take away the light bulb button
							bulbButton.setEnabled(false);
							bulbButton.setVisibility(Button.GONE);

							playCorrectSound();										// play the correct sound
							score = score + 25;										// add points to overall score
							pointsText.setText(String.valueOf(score));               // add points to question score
							lossText = "";
							lossPointsText.setText(lossText);
							bonusText = "+25";
							bonusPointsText.setText(bonusText);			// display the remove answer bonus points
							
							boolean tf = currentAnswer == "True" | currentAnswer == "False";
							if (tf) {
								if (currentAnswer == answerB) {
									if (wrongC)
										return;
									optionCButton.setVisibility(View.INVISIBLE);
								} else if (currentAnswer == answerC) {
									if (wrongB)
										return;
									optionBButton.setVisibility(View.INVISIBLE);
								}
							} else {
								// For four-option questions the first option in A to D order that
								// is neither the answer nor already picked wrong is hidden; if all
								// three wrong ones were picked, nothing is hidden.
								if (currentAnswer == answerA) {
									if (wrongB) {
										if (wrongC) {
											if (wrongD)
												return;
											optionDButton.setVisibility(View.INVISIBLE);
										} else {
											optionCButton.setVisibility(View.INVISIBLE);
										}
									} else {
										optionBButton.setVisibility(View.INVISIBLE);
									}
								} else if (currentAnswer == answerB) {
									if (wrongA) {
										if (wrongC) {
											if (wrongD)
												return;
											optionDButton.setVisibility(View.INVISIBLE);
										} else {
											optionCButton.setVisibility(View.INVISIBLE);
										}
									} else {
										optionAButton.setVisibility(View.INVISIBLE);
									}
								} else if (currentAnswer == answerC) {
									if (wrongA) {
										if (wrongB) {
											if (wrongD)
												return;
											optionDButton.setVisibility(View.INVISIBLE);
										} else {
											optionBButton.setVisibility(View.INVISIBLE);
										}
									} else {
										optionAButton.setVisibility(View.INVISIBLE);
									}
								} else if (currentAnswer == answerD) {
									if (wrongA) {
										if (wrongB) {
											if (wrongC)
												return;
											optionCButton.setVisibility(View.INVISIBLE);
										} else {
											optionBButton.setVisibility(View.INVISIBLE);
										}
									} else {
										optionAButton.setVisibility(View.INVISIBLE);
									}
								}
							}
						}
					}

					@Override
					public void onRewardedAdFailedToShow(AdError adError) {
						// Pulls a strike marker of 3 or 4 back to 2 so play continues when the
						// video cannot be shown.
						if (strikes > 2) {
							strikes = 2; 	// keep it in check
							playWrongSound();
						}
					}

					@Override
					public void onRewardedAdOpened() {
					}

					@Override
					public void onRewardedAdClosed() {
						// Only the marker value 4 is above 3 here, and the reward handler lowers
						// it to 2, so this ends the round when the strike video closed without
						// paying out.
						if (strikes > 3) {
							strikes = 3; 	// wrap it up. empty
							playWrongSound();
							Intent myIntent = new Intent(QuizActivity.this, ResultsActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("finalScore", score);
							bundle.putInt("totalStrikes", strikes);
							myIntent.putExtras(bundle);
							// Same hand-off as finishWithResults, with strikes now 3.
							finish(); // done with this
							startActivity(myIntent);
						}
					}
				};

		rewardedAd.show(QuizActivity.this, onUserEarnedRewardListener);
	}
	
	/**
	 * Plays the wrong sound and hands score and strikes to ResultsActivity.
	 */
	void finishWithResults() 
	{
		playWrongSound();
		Intent myIntent = new Intent(this, ResultsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("finalScore", score);
		bundle.putInt("totalStrikes", strikes);
		myIntent.putExtras(bundle);
		// finish() only marks this activity to close; startActivity still runs and the results
		// screen opens on top.
		finish(); // done with this
		startActivity(myIntent);
	}
	
	/**
	 * An inner class, so its callbacks read and write the activity's timer, bonus and strike
	 * fields directly.
	 */
	public class QuestionTimer extends CountDownTimer 
	{
		public QuestionTimer(long millisInFuture, long countDownInterval) 
		{
			
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onFinish() 
		{
			// When time runs out the question stays open without a new strike; a correct pick then
			// earns 50 + 0.
			timerText.setText("");
			timeBonus = 0;
			bonusText = ("+50");
			// Cancels the timer that just finished; countDownTimer is the field, which holds this
			// timer unless a newer one has replaced it.
			countDownTimer.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) 
		{

			// Whole seconds rounded down, so the first tick reads 29 or 30 depending on how soon
			// it fires.
			int seconds = (int) (millisUntilFinished / 1000);

			// At 3 or more strikes the countdown text is blanked instead of updated.
			if (strikes < 3) {
				timerText.setText(String.format(Locale.getDefault(), "%d", seconds));
			} else {
				timerText.setText("");
			}

			// Clears the previous answer's bonus text once the new question is about five seconds
			// old.
			if (seconds < 26) {
				bonusPointsText.setText("");
			}

			// A miss on this question fixes the bonus at 0 for the rest of its time.
			if (questionMissed) {
				timeBonus = 0;
				bonusText = ("+50");
			}
			else {
				// Bands of five seconds: 26 or more gives 25, 21 to 25 gives 20, 16 to 20 gives
				// 15, 11 to 15 gives 10, 6 to 10 gives 5.
				if (seconds > 25) {
					timeBonus = 25;
					bonusText = ("+75");
				}
				else if (seconds > 20) {
					timeBonus = 20;
					bonusText = ("+70");
				}
				else if (seconds > 15) {
					timeBonus = 15;
					bonusText = ("+65");
				}
				else if (seconds > 10) {
					timeBonus = 10;
					bonusText = ("+60");
				}
				else if (seconds > 5) {
					timeBonus = 5;
					bonusText = ("+55");
				}
				else return;
			}
		}
	}

	public boolean checkPlayServices(Activity activity) {
		// Request code passed to getErrorDialog, used for nothing else here.
		final int PLAY_SERVICES_RESOLUTION_REQUEST = 2404;
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		// 0 is the success code of isGooglePlayServicesAvailable.
		int result = googleAPI.isGooglePlayServicesAvailable(activity);
		// Any result other than 0 returns false. The dialog, with request code 2404, appears only
		// when googleAPI.isUserResolvableError(result) holds.
		if (result != 0) {	// not available
			if (googleAPI.isUserResolvableError(result)) {
				googleAPI.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			}
			return false;
		}

		return true;
	}

	// Editor for the app's shared preferences
	private SharedPreferences.Editor getPreferencesEditor() {
		// Same preferences file that onCreate and onStart read.
		return getApplicationContext().getSharedPreferences("2131755050_MyPreferences", MODE_PRIVATE).edit();
	}

	/**
	 * commit() writes synchronously, so the value is on disk before applyPurchase calls
	 * recreate().
	 */
	private void savePurchased(int purchased) {
		getPreferencesEditor().putInt("purchased", purchased).commit();
	}

	// Initialize billing client and start connection
	private void setupBillingClient() {
		Log.d(TAG, ">>>>> setupBillingClient");
		// The builder gets this activity in builder.c before billingClient is built and connected.
		com.android.billingclient.api.c_2.a builder = com.android.billingclient.api.c_2.f(this);
		builder.b();
		builder.c(this);
		billingClient = builder.a();

		// The connection callback runs later; products are queried only when its result code b()
		// is 0.
		billingClient.j(new com.android.billingclient.api.e_2() {
			@Override
			public void a(g_2 billingResult) {
				if (billingResult.b() == 0) {
					queryAvailableProducts();
					// Re-Query the purchase
					j.a purchasesResult = billingClient.h("inapp");
					// Set Upgrades To Default Settings (Off)
					mPurchased = 0;
					// The flag is reset and saved before the loop, and the loop only logs, so
					// after a successful connection the stored value reads 0 until applyPurchase
					// sets it again.
					savePurchased(mPurchased); //reset and check return
					Log.d(TAG, ">>>>> ---setupBillingClient -> Set Clear Strikes To Not Purchased");

					// A null list from purchasesResult.a() skips the loop.
					if(purchasesResult.a() != null) {
						for (j Purchase : purchasesResult.a()) {
							if (Purchase.f()) {
								Log.d(TAG, ">>>>> ---setupBillingClient -> sku= " + Purchase.e());
								Log.d(TAG, ">>>>> ---setupBillingClient -> Purchase Is Acknowledged - clear_strikes");
							}
						}
					}
				}
			}

			@Override
			public void b() {
				// Only logged; no reconnection is attempted.
				Log.d(TAG, ">>>>> ---setupBillingClient -> onBillingServiceDisconnected");
			}
		});
	}

	private void applyUpgrades() {
		// Only logs; it changes no state.
		Log.d(TAG, ">>>>> applyUpgrades");
	}

	/**
	 * Handling billingClient.launchBillingFlow responses
	 */
	@Override
	public void d(g_2 billingResult, List<j> Purchases) {
		// Receives the billing results of a launched purchase: with code 0 and a non-null list
		// each entry goes to handlePurchase; any other outcome shows a toast and ends the round.
		Log.d(TAG, ">>>>> onPurchasesUpdated");
		if (billingResult.b() == 0 && Purchases != null) {
			for (j Purchase : Purchases) {
				handlePurchase(Purchase);							// Purchase successful so handle it
				Log.d(TAG, ">>>>> ---onPurchasesUpdated -> handlePurchase");
			}
		}
		else {
			Toast.makeText(getApplicationContext(), "Purchase problem!" + ":" + billingResult.b() + " " + billingResult.a(),
					Toast.LENGTH_LONG).show();
			Log.d(TAG, ">>>>> ---onPurchasesUpdated Error:" + billingResult.b() + " " + billingResult.a());
			if (billingResult.b() == 7) {	// item already owned
				// For that code the purchase list from g is fetched and every entry's b() token is
				// passed to billingClient.b with a callback that only logs.
				billingClient.g("inapp",
						new com.android.billingclient.api.l() {
							@Override
							public void a(g_2 historyResult, List<com.android.billingclient.api.k> list) {
								// check and consume
								if (historyResult.b() == 0 && list != null) {
									for (com.android.billingclient.api.k Purchase : list) {
										// Generate a consumeParams object and pass the purchaseToken.
										h_2.a consumeParamsBuilder = h_2.b();
										consumeParamsBuilder.b(Purchase.b());
										h_2 consumeParams = consumeParamsBuilder.a();
										// Consume the in-app item asynchronously
										billingClient.b(consumeParams,
												new i() {
													@Override
													public void a(
															g_2 consumeResult,
															String s) {
														// Consume operation successful
														Log.i("TAG",
																">>>>> ---onPurchasesUpdated item consumed");
													}
												});
									}
								}
							}
						});
				Log.d(TAG, ">>>>> ---onPurchasesUpdated -> Help Me!");
			}
			// Every error path ends the round, with strikes already set to 3 by the purchase
			// dialog.
			finishWithResults();
		}
	}

	// Verify valid purchase
	private void handlePurchase(j Purchase) {
		// Only entries whose b() is 1 are acted on; others are ignored.
		Log.d(TAG, ">>>>> handlePurchase");

		if (Purchase.b() == 1) {	// purchased

			// A signature failure ends the round with strikes as they stand.
			if (!isPurchaseSignatureValid(Purchase)) {
				Toast.makeText(getApplicationContext(), "Error : Invalid Signature Purchase", Toast.LENGTH_LONG).show();
				finishWithResults();
				return;
			}

			// Grant entitlement to the user.
			Log.d(TAG, ">>>>> ---handlePurchase -> Valid Signature");
			// Applied before consume and acknowledge, so the flag, toast and strike reset happen
			// first.
			applyPurchase(Purchase);

			// Consume the purchase
			consumePurchase(Purchase);

			// The acknowledge call runs only when f() is false, with this activity receiving the
			// result in g.
			if (!Purchase.f()) {
				Log.d(TAG, ">>>>> ---handlePurchase -> !purchase.isAcknowledged");
				// Acknowledge the purchase if it hasn't already been acknowledged.
				com.android.billingclient.api.a.a_2 acknowledgeParamsBuilder = com.android.billingclient.api.a.b();
				acknowledgeParamsBuilder.b(Purchase.c());
				com.android.billingclient.api.a acknowledgePurchaseParams = acknowledgeParamsBuilder.a();
				billingClient.a(acknowledgePurchaseParams, QuizActivity.this);
			}
		}
	}

	// Consume successful purchase
	private void consumePurchase(j Purchase) {
		Log.d(TAG, ">>>>> ---consumePurchase");
		// Generate a consumeParams object and pass the purchaseToken.
		h_2.a consumeParamsBuilder = h_2.b();
		// The token from c() is the same one passed to the acknowledge call.
		consumeParamsBuilder.b(Purchase.c());
		h_2 consumeParams = consumeParamsBuilder.a();
		billingClient.b(consumeParams, new i() {
			@Override
			public void a(g_2 billingResult, String s) {
				// Consume operation successful
				Log.d(TAG, ">>>>> ---Purchase Consumed");
			}
		});
	}

	// Apply successful upgrade purchase
	private void applyPurchase(j Purchase) {
		Log.d(TAG, ">>>>> applyPurchase");
		// Saved at once so the recreated activity reads 1 and skips interstitials.
		mPurchased = 1;
		savePurchased(mPurchased);
		Toast.makeText(getApplicationContext(), "Clear Strikes Purchased!",
				Toast.LENGTH_SHORT).show();
		// Clears all strikes and turns off the three slots.
		strikes = 0;
		// Turn off strikes indicators
		strike1Image.setImageResource(QuizData.strikeImages[3]);
		strike2Image.setImageResource(QuizData.strikeImages[3]);
		strike3Image.setImageResource(QuizData.strikeImages[3]);
		playCorrectSound();
		// recreate() runs the lifecycle again on a new instance, so score, questionIndex and the
		// other fields start from their initial values.
		recreate(); // reset the activity
	}

	//Check the signature
	private boolean isPurchaseSignatureValid(j Purchase) {
		// Checks a() against d() with SignatureVerifier's stored public key.
		return SignatureVerifier.verify(SignatureVerifier.publicKey, Purchase.a(), Purchase.d());
	}

	// Acknowledge purchase response
	@Override
	public void g(g_2 billingResult) {
		Log.d(TAG, ">>>>> onAcknowledgePurchaseResponse");
		// Only logs when the result code b() is 0.
		if (billingResult.b() == 0) {
			Log.d(TAG, ">>>>> ---onAcknowledgePurchaseResponse-> OK " + billingResult.b());
		}
	}

	// Query available products
	private void queryAvailableProducts() {
		Log.d(TAG, ">>>>> getAvailableProducts");
		// Skipped when billingClient.d() is false; skuDetailsList then stays empty and purchaseSku
		// launches nothing.
		if (billingClient.d()) {
			Log.d(TAG, ">>>>> ---getAvailableProducts-> mBillingClient.isReady");
			o.a params = o.c();
			params.b(skuList);
			params.c("inapp");
			billingClient.i(params.a(),
					new p() {
						@Override
						public void a(g_2 billingResult, List<n> list) {
							if (billingResult.b() == 0) {
								// The returned list replaces the held one only when the result
								// code is 0.
								skuDetailsList = list;
								Log.d(TAG, ">>>>> ---getAvailableProducts-> OK");
							}
						}
					});
		}
	}

	// Launches purchase flow
	public void purchaseSku(String sku) {
		Log.d(TAG, ">>>>> purchaseSKU: " + sku);
		// Launches the purchase flow for the first entry whose a() matches the id; if none
		// matches, nothing happens.
		for (n skuDetails : skuDetailsList) {
			if (sku.equals(skuDetails.a())) {
				com.android.billingclient.api.f_2.a flowParamsBuilder = com.android.billingclient.api.f_2.e();
				flowParamsBuilder.b(skuDetails);
				com.android.billingclient.api.f_2 flowParams = flowParamsBuilder.a();
				billingClient.e(this, flowParams);
				Log.d(TAG, ">>>>> ---purchaseSKU -> launchBillingFlow");
				break;
			}
		}
	}

	/**
	 * Each call makes its own short-lived player, so sounds can overlap and no player is kept in a
	 * field.
	 */
	private void playCorrectSound() {
		try {
			// MediaPlayer.create returns null when it cannot create the player, which the
			// NullPointerException catch below handles.
			MediaPlayer player = MediaPlayer.create(this, R.raw.sfxright);
			player.start();

			/* play sound completed */
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer arg0) {
					// Releasing on completion frees each player once its sound has played.
					arg0.release();
				}
			});

			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				public boolean onError(MediaPlayer player, int arg1, int arg2) {
					/* reset media player */
					player.reset();
					/* log what, extra values */
					Log.d(TAG, "WHAT: " + arg1 + " EXTRA: " + arg2);
					// Returning false lets the completion listener run, so a player that fails is
					// still released.
					return false;
				}
			});

		} catch (IllegalArgumentException e) {
			Log.e(TAG,"Unable to play audio queue do to exception: " + e.getMessage(), e);
		} catch (NullPointerException e) {
			// Failures are logged and the game continues without the sound.
			Log.e(TAG,"Unable to play audio queue do to exception: " + e.getMessage(), e);
		}
	}

	/**
	 * Same pattern as playCorrectSound, with the wrong-answer sound.
	 */
	private void playWrongSound() {
		try {
			MediaPlayer player = MediaPlayer.create(this, R.raw.sfxwrong);
			player.start();

            /* play sound completed */
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer arg0) {
					arg0.release();
				}
			});

			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				public boolean onError(MediaPlayer player, int arg1, int arg2) {
					/* reset media player */
					player.reset();
					/* log what, extra values */
					Log.d(TAG, "WHAT: " + arg1 + " EXTRA: " + arg2);
					return false;
				}
			});

		} catch (IllegalArgumentException e) {
			Log.e(TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
		} catch (NullPointerException e) {
			Log.e(TAG, "Unable to play audio queue do to exception: " + e.getMessage(), e);
		}
	}
}
