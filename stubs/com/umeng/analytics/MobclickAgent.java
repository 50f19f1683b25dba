// Stand-in for the analytics service: shows each event, and its label, in the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onEvent(Context context, String event) {
		Log.i("MobclickAgent", event);
	}

	public static void onEvent(Context context, String event, String label) {
		Log.i("MobclickAgent", event + " " + label);
	}
}
