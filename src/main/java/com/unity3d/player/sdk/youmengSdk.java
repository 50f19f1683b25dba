/*
 * Both count methods log an event, the second with a label, using the activity that
 * sdkManager.init stored, so they read whatever activity was last given there.
 */
package com.unity3d.player.sdk;

import com.umeng.analytics.MobclickAgent;

/** Hands the game's events to the analytics service. */
public class youmengSdk {
	private static youmengSdk _instance = null;

	private youmengSdk() {
	}

	public static youmengSdk getInstance() {
		if (_instance == null) {
			_instance = new youmengSdk();
		}
		return _instance;
	}

	public void count(String event) {
		MobclickAgent.onEvent(sdkManager.getInstance().getAppActivity(), event);
	}

	public void count(String event, String label) {
		MobclickAgent.onEvent(sdkManager.getInstance().getAppActivity(), event, label);
	}
}
