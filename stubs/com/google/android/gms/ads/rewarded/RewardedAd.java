// Stand-in for Google Mobile Ads' rewarded ad: a load reports loaded later on the main thread; a
// loaded ad shows once, opening, rewarding and closing; it fails to show when it is not loaded,
// already shown, or the activity is finishing.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
	private boolean loaded;
	private boolean used;

	public RewardedAd(Context context, String adUnitId) {
	}

	public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			callback.onRewardedAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded && !used;
	}

	public void show(Activity activity, RewardedAdCallback callback) {
		if (!isLoaded() || activity.isFinishing()) {
			callback.onRewardedAdFailedToShow(new AdError("The ad can't be shown"));
			return;
		}
		used = true;
		callback.onRewardedAdOpened();
		callback.onUserEarnedReward(new RewardItem());
		callback.onRewardedAdClosed();
	}
}
