// Stand-in for Google Mobile Ads' reward, granted when a rewarded ad has been watched.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
