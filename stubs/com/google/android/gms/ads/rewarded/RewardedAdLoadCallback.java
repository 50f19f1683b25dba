// Stand-in for Google Mobile Ads' rewarded ad load callback.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
	public abstract void onRewardedAdLoaded();

	public abstract void onRewardedAdFailedToLoad(LoadAdError adError);
}
