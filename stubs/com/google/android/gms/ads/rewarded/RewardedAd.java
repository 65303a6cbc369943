// Stand-in for Google Mobile Ads' rewarded video ad (an ad service, not rebuilt): a load makes it
// ready, and a shown video is watched to its end and earns its reward. shows counts the videos.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    public static int shows;

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = true;
        callback.onRewardedAdLoaded();
    }

    /** Shows the video: opened, reward earned, closed. */
    public void show(Activity activity, RewardedAdCallback callback) {
        // loaded stays true after showing; in the SDK a rewarded ad shows once only.
        shows++;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem());
        callback.onRewardedAdClosed();
    }
}
