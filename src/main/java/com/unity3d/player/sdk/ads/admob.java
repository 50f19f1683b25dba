/*
 * Loads and shows a Google rewarded ad, reporting outcomes to adManager as REWARD answers and
 * counting events through youmengSdk. init stores the activity, and loadAd builds a fresh
 * RewardedAd in rewardAd each time it runs. rewardAdShow builds a callback bound to the caller's
 * id and, on the UI thread, shows the ad if it has loaded or otherwise starts a load. Opening
 * sends an answer carrying the id, and an earned reward sends SUCCESS plus the recoredSuccess
 * counts. A failed show hands over to InterRewardedAd.showAd with the same id.
 */
package com.unity3d.player.sdk.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.player.sdk.adManager;
import com.unity3d.player.sdk.youmengSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class admob {
    public static String adId="YOUR_REWARDED_AD_UNIT_ID";
    private static Activity appActivity;
    public static String GameType,AdType;
    /**
     * Reset by each rewardAdShow and set by onUserEarnedReward, so a close counts rewardAdClose
     * only when no reward was earned.
     */
    public static Boolean isGetReward;

    public static void init(Activity activity) {
        appActivity = activity;
    }
    public static void setParam(String gameType,String adType){
        GameType = gameType;
        AdType = adType;
    }
    /**
     * Replaced with a new object by every loadAd call, so isLoaded stays false until that object's
     * own load completes.
     */
    public static RewardedAd rewardAd;

    private static void showToast(String toast){
        System.out.println(toast);
    }

    public static void loadAd() {
        // Create a new rewarded ad for the configured ad unit and load it.
        rewardAd = new RewardedAd(appActivity, adId);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                showToast("激励广告加载成功");// Ad was loaded and can be shown.
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                showToast("激励广告加载失败: " + adError.getMessage());// Ad failed to load.
            }
        };
        // Load failures are only printed; no answer goes to adManager and no retry starts.
        rewardAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }
    /**
     * With setParam("g", "a") this counts "g_Reward_Success" and "g_AD_a". Before setParam, the
     * keys start with "null".
     */
    public static void recoredSuccess(){
        //发奖广告
        youmengSdk.getInstance().count(GameType + "_Reward_Success");
        youmengSdk.getInstance().count(GameType + "_AD_" + AdType);
    }
    public static void recoredClick(){
    }
    //播放激励视频
    public static void rewardAdShow(String rewardAdId) {
        showToast("激励点击111");
        // Reset before showing, so a reward earned in an earlier show cannot suppress this show's
        // close count.
        isGetReward = false;
        // The callback captures this call's rewardAdId, so its counts keep this id even if another
        // show starts later.
        RewardedAdCallback adCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                showToast("激励广告被打开");

                try {
                    JSONObject jsonObj = new JSONObject();
                    // Opened is not yet rewarded: this answer names the ad and carries no status.
                    jsonObj.put("adID", rewardAdId);
                    adManager.getInstance().doActionBack(adManager.AdType.REWARD.ordinal(), jsonObj.toString());
                }  catch (JSONException e) {
                    Log.d("admob", "error json");
                }
                youmengSdk.getInstance().count("rewardAdOpen", rewardAdId);

            }
            @Override public void onRewardedAdClosed() {
                if(!isGetReward){
                    showToast("取消看广告");
                    youmengSdk.getInstance().count("rewardAdClose", rewardAdId);
                }
                // Every close reloads, whether or not a reward was earned.
                loadAd();
            }
            @Override // 奖励广告达成
            public void onUserEarnedReward(RewardItem reward) {
                isGetReward = true;
                showToast("激励广告奖励达成");
                youmengSdk.getInstance().count("rewardAdEarned", rewardAdId);
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("code", adManager.ErrorCode.SUCCESS.ordinal());
                    adManager.getInstance().doActionBack(adManager.AdType.REWARD.ordinal(), jsonObj.toString());
                    recoredSuccess();
                }  catch (JSONException e) {
                    Log.d("admob", "error json");
                }
            }
            @Override // 激励广告展示失败
            public void onRewardedAdFailedToShow(AdError adError) {
                showToast("激励广告展示失败");
                youmengSdk.getInstance().count("rewardAdOpenFail", rewardAdId);
                //展示插屏广告
                InterRewardedAd.showAd(rewardAdId);
                //重新加载激励广告
                loadAd();
            }
        };
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In the not-loaded branch this call sends no answer to adManager; it only starts
                // a load.
                if (rewardAd.isLoaded()) {
                    showToast("激励点击222");
                    recoredClick();
                    rewardAd.show(appActivity, adCallback);// Ad successfully loaded.
                } else {
                    showToast("激励没有加载");
                    //重新加载激励广告
                    loadAd();
                }
            }
        });
    }
}
