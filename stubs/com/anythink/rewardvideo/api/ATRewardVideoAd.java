// Stand-in for TopOn's rewarded video placement: a load makes an ad ready later on the main
// thread; a ready ad plays once, rewarding and closing; with none ready, the play fails.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
	private ATRewardVideoListener listener;
	private boolean ready;

	public ATRewardVideoAd(Context context, String placementId) {
	}

	public void setAdListener(ATRewardVideoListener listener) {
		this.listener = listener;
	}

	public void load() {
		new Handler(Looper.getMainLooper()).post(() -> {
			ready = true;
			listener.onRewardedVideoAdLoaded();
		});
	}

	public boolean isAdReady() {
		return ready;
	}

	public void show(Activity activity) {
		ATAdInfo info = new ATAdInfo();
		if (!ready) {
			listener.onRewardedVideoAdPlayFailed(new AdError("no ad ready"), info);
			return;
		}
		ready = false;
		listener.onRewardedVideoAdPlayStart(info);
		listener.onReward(info);
		listener.onRewardedVideoAdPlayEnd(info);
		listener.onRewardedVideoAdClosed(info);
	}
}
