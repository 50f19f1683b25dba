// Stand-in for the Unity engine's player: a plain view, and a message channel to the game's
// scripts that shows in the log what it was given.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}
