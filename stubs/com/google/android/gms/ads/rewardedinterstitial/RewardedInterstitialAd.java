// Stand-in for Google Mobile Ads' rewarded interstitial: a load hands over a new ad later on the
// main thread; an ad shows once, rewarding the listener given and closing; it fails to show when
// already shown or when the activity is finishing.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
	private FullScreenContentCallback callback;
	private boolean used;

	public static void load(Context context, String adUnitId, AdRequest request,
			RewardedInterstitialAdLoadCallback loadCallback) {
		new Handler(Looper.getMainLooper()).post(
				() -> loadCallback.onRewardedInterstitialAdLoaded(new RewardedInterstitialAd()));
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		if (used || activity.isFinishing()) {
			callback.onAdFailedToShowFullScreenContent(new AdError("The ad can't be shown"));
			return;
		}
		used = true;
		callback.onAdShowedFullScreenContent();
		listener.onUserEarnedReward(new RewardItem());
		callback.onAdDismissedFullScreenContent();
	}
}
