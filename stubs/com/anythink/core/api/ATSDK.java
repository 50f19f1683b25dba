// Stand-in for TopOn's SDK set-up: shows in the log what it is given.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
	public static void setNetworkLogDebug(boolean debug) {
		Log.d("ATSDK", "network log debug " + debug);
	}

	public static void integrationChecking(Context context) {
		Log.d("ATSDK", "integration checking");
	}

	public static void init(Context context, String appId, String appKey) {
		Log.d("ATSDK", "init " + appId);
	}
}
