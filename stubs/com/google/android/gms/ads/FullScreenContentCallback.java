// Stand-in for Google Mobile Ads' full-screen ad callback.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
	public abstract void onAdFailedToShowFullScreenContent(AdError adError);

	public abstract void onAdShowedFullScreenContent();

	public abstract void onAdDismissedFullScreenContent();
}
