/*
 * Shows rewarded ads from admob, InterRewardedAd and TopOnAd after start-up and reads what reached
 * the game's adManager and the analytics: a shown ad answers code 0, a failed one code 1, and
 * idling the main looper lets the next load finish.
 */
package com.unity3d.player.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.StartedGame;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RewardedAdsTest extends StartedGame {
	/**
	 * Messages read as AdType|json, with 0 for REWARD and code 0 or 1 for SUCCESS or FAILED.
	 */
	private static final List<String> SUCCESS = Collections.singletonList("0|{\"code\":0}");
	private static final List<String> FAILED = Collections.singletonList("0|{\"code\":1}");

	@Test
	public void admobRewardsCountsTheParamKeysAndReloadsOnClose() {
		// After the reward, this key and value are counted as pvp_Reward_Success and
		// pvp_AD_double, the success only once.
		admob.setParam("pvp", "double");
		admob.rewardAdShow("r1");
		assertEquals(Arrays.asList("0|{\"adID\":\"r1\"}", "0|{\"code\":0}"), sent("adManager"));
		assertTrue(counted().containsAll(Arrays.asList("rewardAdOpen r1", "rewardAdEarned r1", "pvp_Reward_Success", "pvp_AD_double")));
		assertEquals(1, Collections.frequency(counted(), "pvp_Reward_Success"));
		assertFalse(counted().contains("rewardAdClose r1"));

		forget();
		// Idling runs the close, which reloads, so r2 shows and sends its two messages.
		idle();
		admob.rewardAdShow("r2");
		assertEquals(2, sent("adManager").size());
	}

	@Test
	public void admobShownBeforeItsLoadOnlyStartsALoad() {
		admob.loadAd();
		// A second loadAd before any idling leaves no ad ready, so this show sends and counts
		// nothing.
		admob.rewardAdShow("r1");
		assertEquals(Collections.emptyList(), sent("adManager"));
		assertEquals(Collections.emptyList(), counted());
	}

	@Test
	public void admobFailedShowFallsBackToTheRewardedInterstitial() {
		// With the activity finished admob's show fails and falls back to the rewarded
		// interstitial, which fails too; the game gets one FAILED.
		activity.finish();
		admob.rewardAdShow("r1");
		assertTrue(counted().containsAll(Arrays.asList("rewardAdOpenFail r1", "insertAdOpenFailed r1")));
		assertEquals(FAILED, sent("adManager"));
	}

	@Test
	public void interstitialRewardReachesTheActivityAndAnUsedAdFailsToShow() {
		InterRewardedAd.showAd("i1");
		assertEquals(SUCCESS, sent("adManager"));
		assertTrue(counted().containsAll(Arrays.asList("insertAdOpen i1", "insertAdEarned i1", "insertAdClose i1")));

		forget();
		// No idle ran since i1 used the ad, so i2 fails.
		InterRewardedAd.showAd("i2");
		assertEquals(FAILED, sent("adManager"));
		assertTrue(counted().contains("insertAdOpenFailed i2"));
	}

	@Test
	public void interstitialShownBeforeAnyLoadAnswersFailedAndLoads() throws Exception {
		Field ad = InterRewardedAd.class.getDeclaredField("interstitialAd");
		ad.setAccessible(true);
		ad.set(null, null); // as in a fresh app whose first load has not succeeded
		InterRewardedAd.showAd("i1");
		assertEquals(FAILED, sent("adManager"));
		idle();
		InterRewardedAd.showAd("i2");
		assertEquals(Arrays.asList("0|{\"code\":1}", "0|{\"code\":0}"), sent("adManager"));
	}

	@Test
	public void topOnReadyPlaysAndNotReadyFailsAtOnceAndLoads() {
		TopOnAd.rewardAdShow("t1");
		assertEquals(SUCCESS, sent("adManager"));
		assertTrue(counted().containsAll(Arrays.asList("rewardAdEarned t1", "rewardAdClose t1")));

		forget();
		// The ready ad went to t1; t2 fails at once and its load, finished by idling, serves t3.
		TopOnAd.rewardAdShow("t2");
		assertEquals(FAILED, sent("adManager"));
		idle();
		TopOnAd.rewardAdShow("t3");
		assertEquals(Arrays.asList("0|{\"code\":1}", "0|{\"code\":0}"), sent("adManager"));

		TopOnAd.setParam("pve", "box");
		TopOnAd.recoredSuccess();
		assertTrue(counted().containsAll(Arrays.asList("pve_Reward_Success", "pve_AD_box")));
	}
}
