/*
 * Loads a Google rewarded interstitial ad and shows it on request, reporting each outcome to
 * adManager as a REWARD answer and counting events through youmengSdk. init must run before loadAd
 * or showAd, because both read the stored activity. loadAd keeps the loaded ad in interstitialAd
 * and attaches a full-screen callback that reloads after a dismiss or a failed show. showAd
 * records the caller's id in _rewardAdId and moves to the UI thread to show, while
 * UserEarnedReward sends the SUCCESS answer and the analytics for an earned reward.
 */
package com.unity3d.player.sdk.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.unity3d.player.UnityPlayerActivity;
import com.unity3d.player.sdk.adManager;
import com.unity3d.player.sdk.youmengSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class InterRewardedAd {
    /**
     * Overwritten by every showAd call and read by the callbacks when they fire, so each count is
     * tagged with the id of the newest showAd call.
     */
    public static String _rewardAdId="";
    public static String adId = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";

    private static UnityPlayerActivity appActivity;
    /**
     * Replaced on each successful load and never cleared in this class, so after the first success
     * showInterstitialAd always takes the show branch.
     */
    private static RewardedInterstitialAd interstitialAd;
    public static void init(UnityPlayerActivity activity) {
        appActivity = activity;
    }
    public static void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load returns at once and one of the two callbacks below runs later; nothing here
        // prevents a second load from starting while one is pending.
        RewardedInterstitialAd.load(appActivity, adId,
                adRequest,
                new RewardedInterstitialAdLoadCallback() {

                    @Override //插屏广告加载成功时调用
                    public void onRewardedInterstitialAdLoaded(RewardedInterstitialAd ad) {
                        interstitialAd = ad;
                        showToast("插屏加载好了");
                        // The callback is attached to each newly loaded ad object, so show
                        // failures and dismisses are reported for whichever ad was shown.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                //插屏展示失败时调用
                                showToast("插屏广告展示失败:"+adError.getMessage());
                                youmengSdk.getInstance().count("insertAdOpenFailed", _rewardAdId);

                                JSONObject jsonObj = new JSONObject();
                                try {
                                    // The answer is the string {"code": n}, where n is FAILED's
                                    // position in adManager.ErrorCode; the first argument is
                                    // REWARD's position in adManager.AdType.
                                    jsonObj.put("code", adManager.ErrorCode.FAILED.ordinal());
                                    adManager.getInstance().doActionBack(adManager.AdType.REWARD.ordinal(), jsonObj.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // If this load succeeds, the fresh ad replaces interstitialAd.
                                loadAd();//重新加载广告
                            }

                            @Override // 插屏展示成功
                            public void onAdShowedFullScreenContent() {
                                showToast("插屏广告展示成功");
                                youmengSdk.getInstance().count("insertAdOpen", _rewardAdId);

                            }
                            @Override //插屏关闭时调用
                            public void onAdDismissedFullScreenContent() {
                                showToast("插屏广告关闭");
                                youmengSdk.getInstance().count("insertAdClose", _rewardAdId);
                                // A dismiss sends no answer to adManager; within this class only
                                // UserEarnedReward sends SUCCESS.
                                loadAd();//重新加载广告
                            }
                        });
                    }
                    //插屏广告获取失败时调用
                    @Override
                    public void onRewardedInterstitialAdFailedToLoad(LoadAdError adError) {
                        // A failed load is only printed: interstitialAd keeps any earlier ad, no
                        // answer is sent and no retry starts.
                        showToast("插屏广告获取失败时调用"+adError.getMessage());
                    }

                });
    }

    public static void showAd(String rewardAdId){
        showToast("开始加载插屏 showAd");
        // The id is stored before the hop to the UI thread, so the show and the callbacks that
        // follow it count with this id.
        _rewardAdId = rewardAdId;
        // The show, and any load it triggers, starts on the UI thread.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInterstitialAd();
            }
        });
    }
    /**
     * Sends SUCCESS for the REWARD type after counting insertAdEarned. If building the JSON
     * throws, neither the answer nor the admob counts happen.
     */
    public static void UserEarnedReward(RewardItem rewardItem){
        try {
            youmengSdk.getInstance().count("insertAdEarned", _rewardAdId);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("code", adManager.ErrorCode.SUCCESS.ordinal());
            adManager.getInstance().doActionBack(adManager.AdType.REWARD.ordinal(), jsonObj.toString());
            // This uses admob's GameType and AdType, so admob.setParam decides these analytics
            // keys.
            admob.recoredSuccess();
        }  catch (JSONException e) {
            Log.d("admob", "error json");
        }
    }
    private static void showInterstitialAd() {
        // interstitialAd is set only in onRewardedInterstitialAdLoaded. Before a load has
        // succeeded, this answers FAILED and starts a load. The activity is the reward listener.
        if (interstitialAd == null) {
            loadAd();
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("code", adManager.ErrorCode.FAILED.ordinal());
                adManager.getInstance().doActionBack(adManager.AdType.REWARD.ordinal(), jsonObj.toString());
            }  catch (JSONException e) {
                Log.d("InterRewardedAd", "error json");
            }
            return;
        }
        interstitialAd.show(appActivity, appActivity);
    }

    private static void showToast(String toast){
        // Messages go to standard output only, not to a toast or to Log.
        System.out.println(toast);
    }
}
