// Stand-in for Google Mobile Ads' rewarded video callback (an ad service, not rebuilt).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public interface RewardedAdCallback {

    void onRewardedAdClosed();

    void onRewardedAdFailedToShow(AdError adError);

    void onRewardedAdOpened();

    void onUserEarnedReward(RewardItem reward);
}
