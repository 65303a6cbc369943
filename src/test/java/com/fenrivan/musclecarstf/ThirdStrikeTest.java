/*
 * Robolectric tests of what a quiz round does at its third strike: it offers a reward video, then
 * a purchase that clears the strikes, and the round either goes on or ends on the results screen
 * with three strikes. The helpers drive rounds through Player's static methods and answer
 * whichever dialog is showing. Before a round starts, a test can set the billing client's static
 * flowResult, flowPurchases and history, which decide how a launched purchase flow answers. The ad
 * classes' static counters and lists show whether a video or interstitial ad was shown. One test
 * checks SignatureVerifier on its own against a freshly generated RSA key pair.
 */
package com.fenrivan.musclecarstf;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.fenrivan.musclecarstf.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.chartboost.sdk.Chartboost;
import com.fenrivan.musclecarstf.security.SignatureVerifier;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdStrikeTest {

    /**
     * Compared with dialogTitle() to tell the video offer apart from the purchase offer, which is
     * the other dialog the third strike can bring.
     */
    private static final String REWARD_OFFER = "Watch A Reward Video To Clear A Strike";
    /**
     * A purchased item (purchaseState 1, as j.b reads it). It is also the exact text signed in the
     * verifier test, so any change to it reaches both uses.
     */
    private static final String PURCHASE = "{\"productId\":\"clear_strikes\",\"purchaseState\":1,\"purchaseToken\":\"token\"}";

    @Before
    public void setUp() {
        // The asserts below read static fields (RewardedAd.shows, InterstitialAd.shows,
        // Chartboost.shown, c_2.flowResult, c_2.history) that keep their values from one test to
        // the next, so each test counts on starting from the state this call leaves.
        reset();
    }

    /** New rounds until the third strike, at the given question, offers the video (three times in four). */
    private static QuizActivity rewardOffered(int question) {
        // Each pass starts a fresh round and strikes out at the same question. A round whose third
        // strike brings any other dialog is left as it is and the loop tries again, so how many
        // rounds it takes is not fixed.
        while (true) {
            QuizActivity quiz = startRound();
            strikeOut(quiz, question);
            if (dialogTitle().equals(REWARD_OFFER)) {
                return quiz;
            }
        }
    }

    /** The third strike, with the video declined where it is offered. */
    private static QuizActivity purchaseOffered() {
        QuizActivity quiz = startRound();
        strikeOut(quiz, 0);
        // When the video is offered, declining it must bring the purchase offer; when it is not
        // offered, the purchase offer must already be showing. Either way, the assert below checks
        // the title.
        if (dialogTitle().equals(REWARD_OFFER)) {
            answerDialog(BUTTON_NEGATIVE);
        }
        assertEquals("Purchase All Strikes?", dialogTitle());
        return quiz;
    }

    private static void assertResultsWithThreeStrikes(QuizActivity quiz) {
        assertTrue(quiz.isFinishing());
        // The round's end shows as the activity finishing and starting ResultsActivity. The -1
        // default makes a missing totalStrikes extra fail the check instead of passing it.
        Intent results = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(3, results.getIntExtra("totalStrikes", -1));
    }

    @Test
    public void rewardVideoClearsTheThirdStrike() {
        QuizActivity quiz = rewardOffered(0);
        answerDialog(BUTTON_POSITIVE);
        // RewardedAd.show adds one to shows, then calls opened, reward earned and closed in that
        // order before it returns, so by this line the reward has been handled and exactly one
        // video was shown.
        assertEquals(1, RewardedAd.shows);
        // The earned reward takes back the third strike: strikes drops from 3 to 2 and its icon is
        // empty again.
        assertEquals(2, quiz.strikes);
        assertEquals(R.drawable.strikeempty, image(quiz, R.id.Strike3image));
        // number(quiz) rising by one after a right answer, with the activity not finishing, shows
        // the round went on to the next question instead of ending.
        int number = number(quiz);
        answerRight(quiz);
        assertEquals(number + 1, number(quiz));
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void watchedVideoHoldsBackTheAdsOfTheNextTwoQuestions() {
        QuizActivity quiz = rewardOffered(29);
        answerDialog(BUTTON_POSITIVE);
        answerRight(quiz);
        answerRight(quiz);
        // Striking out at question 29 and then answering right twice brings the round to 31, so
        // both questions after the video have been played.
        assertEquals(31, number(quiz));
        // InterstitialAd.show and Chartboost.showInterstitial record every ad they show, so zero
        // shows and an empty list prove that neither network showed an ad during those two
        // questions.
        assertEquals(0, InterstitialAd.shows);
        assertEquals(List.of(), Chartboost.shown);
    }

    @Test
    public void unpaidPurchaseEndsTheRoundWithThreeStrikes() {
        QuizActivity quiz = purchaseOffered();
        // Accepting launches the purchase flow, which answers with the default c_2.USER_CANCELED.
        // The toast joins its code and debug message: 1 and "User canceled" give "Purchase
        // problem!:1 User canceled".
        answerDialog(BUTTON_POSITIVE);
        assertEquals("Purchase problem!:1 User canceled", ShadowToast.getTextOfLatestToast());
        assertResultsWithThreeStrikes(quiz);
    }

    @Test
    public void decliningThePurchaseEndsTheRoundWithThreeStrikes() {
        QuizActivity quiz = purchaseOffered();
        answerDialog(BUTTON_NEGATIVE);
        assertResultsWithThreeStrikes(quiz);
    }

    @Test
    public void billingSetupResetsThePurchasedFlag() {
        // A stored purchased value of 1 must read 0 once starting a round has set up billing.
        setPreference("purchased", 1);
        startRound();
        assertEquals(0, preference("purchased"));
    }

    @Test
    public void purchaseWithoutAValidSignatureIsRefused() throws Exception {
        // Response 0 with a purchase in state 1 makes the flow look paid, so the signature, which
        // does not verify against the app's key, is the only thing that can stop the purchase from
        // being granted.
        c_2.flowResult = new g_2(0, "");
        // j parses PURCHASE when it is constructed and can throw JSONException, which is why the
        // test declares throws Exception.
        c_2.flowPurchases = List.of(new j(PURCHASE, "c2lnbmF0dXJl"));
        QuizActivity quiz = purchaseOffered();
        answerDialog(BUTTON_POSITIVE);
        // Refusal means three things together: the invalid-signature toast, purchased still 0, and
        // the round ending with three strikes as if unpaid.
        assertEquals("Error : Invalid Signature Purchase", ShadowToast.getTextOfLatestToast());
        assertEquals(0, preference("purchased"));
        assertResultsWithThreeStrikes(quiz);
    }

    @Test
    public void itemAlreadyOwnedConsumesThePurchaseHistory() {
        // Response 7 means item already owned (g_2.b). The two history records, with tokens first
        // and second, are what the app is expected to consume.
        c_2.flowResult = new g_2(7, "Item already owned");
        c_2.history.addAll(List.of(new k("first"), new k("second")));
        QuizActivity quiz = purchaseOffered();
        answerDialog(BUTTON_POSITIVE);
        // c_2.b removes from history each record whose token it is asked to consume, so an empty
        // list shows that both records were consumed; the round still ends at three strikes.
        assertEquals(List.of(), c_2.history);
        assertResultsWithThreeStrikes(quiz);
    }

    @Test
    public void signatureVerifierAcceptsOnlyTheKeysSignature() throws Exception {
        // A fresh 2048-bit RSA pair on each run means the signature can be valid only for this
        // key. The public key's X.509 encoding, in Base64 without line breaks, is the key form
        // that verify is given.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        // SHA1withRSA over PURCHASE's UTF-8 bytes: verify must accept a signature made with this
        // algorithm over exactly these bytes.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(PURCHASE.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        assertTrue(SignatureVerifier.verify(key, PURCHASE, signature));
        // replace changes only the purchaseToken value, because the key name has a capital T, so a
        // single changed field must break the signature.
        assertFalse(SignatureVerifier.verify(key, PURCHASE.replace("token", "other"), signature));
        assertFalse(SignatureVerifier.verify(key, PURCHASE, "c2lnbmF0dXJl"));
        // A string that is not an encoded key, an empty key, and the app's own publicKey, which
        // did not sign this, must each give false, not throw.
        assertFalse(SignatureVerifier.verify("bm90IGEga2V5", PURCHASE, signature));
        assertFalse(SignatureVerifier.verify("", PURCHASE, signature));
        assertFalse(SignatureVerifier.verify(SignatureVerifier.publicKey, PURCHASE, signature));
    }
}
