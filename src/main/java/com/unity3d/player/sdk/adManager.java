package com.unity3d.player.sdk;

import com.unity3d.player.UnityPlayer;

/** Joins the ad SDKs to the game: each answer goes to the game's scripts as the ad type and its JSON. */
public class adManager {
	public enum ErrorCode { SUCCESS, FAILED }
	public enum AdType { REWARD }

	private static adManager _instance = null;

	private adManager() {
	}

	public static adManager getInstance() {
		if (_instance == null) {
			_instance = new adManager();
		}
		return _instance;
	}

	public void doActionBack(int adType, String json) {
		UnityPlayer.UnitySendMessage("adManager", "doActionBack", adType + "|" + json);
	}
}
