// Stand-in for Google Mobile Ads' rewarded ad show callback.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public abstract class RewardedAdCallback {
	public abstract void onRewardedAdOpened();

	public abstract void onRewardedAdClosed();

	public abstract void onUserEarnedReward(RewardItem reward);

	public abstract void onRewardedAdFailedToShow(AdError adError);
}
