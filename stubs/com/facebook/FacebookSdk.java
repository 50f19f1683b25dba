// Stand-in for the Facebook SDK's set-up.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
	public static void sdkInitialize(Context context) {
		Log.d("FacebookSdk", "initialized for " + context.getPackageName());
	}
}
