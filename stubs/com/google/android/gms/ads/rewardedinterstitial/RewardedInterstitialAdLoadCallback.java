// Stand-in for Google Mobile Ads' rewarded interstitial load callback.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {
	public abstract void onRewardedInterstitialAdLoaded(RewardedInterstitialAd ad);

	public abstract void onRewardedInterstitialAdFailedToLoad(LoadAdError adError);
}
