/*
 * Puts the engine's view up first, then sets up sdkManager, the Facebook and Google Play logins
 * with their SdkPat ordinals, and the three ad SDKs, starting loads for admob and the rewarded
 * interstitial. Activity results reach facebookSdk every time, but googlePlaySdk only for LOGIN's
 * request code.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.unity3d.player.sdk.ads.InterRewardedAd;
import com.unity3d.player.sdk.ads.TopOnAd;
import com.unity3d.player.sdk.ads.admob;
import com.unity3d.player.sdk.facebook.facebookSdk;
import com.unity3d.player.sdk.googleplay.googlePlaySdk;
import com.unity3d.player.sdk.sdkManager;
import com.unity3d.player.sdk.sdkManager.ActionMode;
import com.unity3d.player.sdk.sdkManager.SdkPat;

/**
 * The app's activity: shows the engine's view, sets up every SDK part and hands activity results
 * and the rewarded interstitial's reward on to them.
 */
public class UnityPlayerActivity extends Activity implements OnUserEarnedRewardListener {
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);

		// sdkManager keeps this activity for youmengSdk.count to read later; before this call
		// getAppActivity gives null.
		sdkManager.getInstance().init(this);
		// The ordinals passed are FACEBOOK 1 and GOOGLEPLAY 0.
		facebookSdk.getInstance().init(this, SdkPat.FACEBOOK.ordinal());
		googlePlaySdk.getInstance().init(this, SdkPat.GOOGLEPLAY.ordinal());
		admob.init(this);
		admob.loadAd();
		InterRewardedAd.init(this);
		InterRewardedAd.loadAd();
		TopOnAd.init(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		facebookSdk.getInstance().onActivityResult(requestCode, resultCode, data);
		// LOGIN's ordinal is 0, so only request code 0 reaches googlePlaySdk.loginBack.
		if (requestCode == ActionMode.LOGIN.ordinal()) {
			googlePlaySdk.getInstance().loginBack(requestCode, data);
		}
	}

	@Override
	public void onUserEarnedReward(RewardItem rewardItem) {
		InterRewardedAd.UserEarnedReward(rewardItem);
	}
}
