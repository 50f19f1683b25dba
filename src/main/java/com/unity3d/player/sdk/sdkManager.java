package com.unity3d.player.sdk;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Joins the login and payment SDKs to the game: each answer goes to the game's scripts as the
 * action's code and its JSON.
 */
public class sdkManager {
	public enum ActionMode { LOGIN, PAY, GETINFO }
	public enum ErrorCode { SUCCESS, FAILED }
	public enum SdkPat { GOOGLEPLAY, FACEBOOK }

	private static sdkManager _instance = null;
	private Activity appActivity;

	private sdkManager() {
	}

	public static sdkManager getInstance() {
		if (_instance == null) {
			_instance = new sdkManager();
		}
		return _instance;
	}

	public void init(Activity a) {
		appActivity = a;
	}

	public Activity getAppActivity() {
		return appActivity;
	}

	public void doActionBack(int action, String json) {
		UnityPlayer.UnitySendMessage("sdkManager", "doActionBack", action + "|" + json);
	}
}
