/*
 * Sets up the AnyThink SDK and one rewarded-video placement, then loads that placement in init and
 * again after each close. rewardAdShow shows the ad if one is ready; otherwise it sends FAILED at
 * once and starts a load. onReward sends SUCCESS to adManager as a REWARD answer. Events are
 * counted through youmengSdk, tagged with the id from the latest rewardAdShow call. setParam
 * stores the keys that recoredSuccess builds its counts from.
 */
package com.unity3d.player.sdk.ads;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.unity3d.player.sdk.adManager;
import com.unity3d.player.sdk.youmengSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class TopOnAd {
    /**
     * Set only by rewardAdShow, so a load that finishes before any show counts with null as its
     * id.
     */
    private static String rewardAdId;
    public static String GameType,AdType;
    private static Activity appActivity;
    public static Boolean isGetReward;
    public static void init(Activity activity) {
        appActivity = activity;

        ATSDK.setNetworkLogDebug(true);
        ATSDK.integrationChecking(appActivity);
        ATSDK.init(appActivity, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");
        // The placement object exists only after init, so rewardAdShow must not run before init.
        mRewardVideoAd = new ATRewardVideoAd(appActivity, "YOUR_TOPON_PLACEMENT_ID");//激励视频

        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {//广告准备就绪时，回调本接口
                Log.e("TopOnAd", "onRewardedVideoAdLoaded:" );
                // This is counted when a load finishes, not when the ad opens.
                youmengSdk.getInstance().count("rewardAdOpen", rewardAdId);
            }
            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {//广告加载出错
                Log.e("TopOnAd", "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                // A load failure is only logged and counted; no retry starts until a close or a
                // later rewardAdShow.
                youmengSdk.getInstance().count("rewardAdOpenFail", rewardAdId);
            }
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {//广告开始播放
            }
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {//广告播放结束
            }
            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {//广告播放出错
            }
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {//广告关闭
                youmengSdk.getInstance().count("rewardAdClose", rewardAdId);
                // Reloading after each close lets the next rewardAdShow find isAdReady true once
                // this load completes.
                mRewardVideoAd.load();//再次加载激励广告
            }
            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {//广告点击
            }
            @Override
            public void onReward(ATAdInfo entity) {//激励广告奖励达成回调
                showToast("激励广告奖励达成");
                youmengSdk.getInstance().count("rewardAdEarned", rewardAdId);
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("code", adManager.ErrorCode.SUCCESS.ordinal());
                    // Sends {"code": n} with n as SUCCESS's position in adManager.ErrorCode.
                    // Unlike admob, this path does not call recoredSuccess.
                    adManager.getInstance().doActionBack(adManager.AdType.REWARD.ordinal(), jsonObj.toString());
                }  catch (JSONException e) {
                    Log.d("TopOnAd", "error json");
                }
            }
        });
        mRewardVideoAd.load();
    }
    private static ATRewardVideoAd mRewardVideoAd;
    public static void setParam(String gameType,String adType){
        GameType = gameType;
        AdType = adType;
    }
    /**
     * With setParam("g", "a") this counts "g_Reward_Success" and "g_AD_a". Before setParam both
     * fields are null, so the keys start with "null".
     */
    public static void recoredSuccess(){
        //发奖广告
        youmengSdk.getInstance().count(GameType + "_Reward_Success");
        youmengSdk.getInstance().count(GameType + "_AD_" + AdType);
    }
    public static void recoredClick(){
    }

    public static void rewardAdShow(String str){ // 播放激励视频广告
        rewardAdId = str;
        showToast("激励点击111");
        // When no ad is ready, the caller gets FAILED right away and a load starts; showing then
        // needs a later call.
        if (mRewardVideoAd.isAdReady()) {
            showToast("激励点击2222");
            mRewardVideoAd.show(appActivity);
        } else {
            showToast("激励点击333");
            mRewardVideoAd.load();
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("code", adManager.ErrorCode.FAILED.ordinal());
                adManager.getInstance().doActionBack(adManager.AdType.REWARD.ordinal(), jsonObj.toString());
            }  catch (JSONException e) {
                Log.d("TopOnAd", "error json");
            }
        }
    }
    private static void showToast(String toast){
        // Messages go to standard output only.
        System.out.println(toast);
    }
}
