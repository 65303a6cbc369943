// Stand-in for Google Mobile Ads' rewarded video load callback (an ad service, not rebuilt).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public interface RewardedAdLoadCallback {

    void onRewardedAdFailedToLoad(LoadAdError loadAdError);

    void onRewardedAdLoaded();
}
