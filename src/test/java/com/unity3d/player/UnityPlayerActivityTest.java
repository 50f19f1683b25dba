/*
 * Checks that the launch intent opens UnityPlayerActivity with the engine's view as the content's
 * first child, and that every ad SDK and the product query answer the game right after start-up.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.unity3d.player.sdk.ads.InterRewardedAd;
import com.unity3d.player.sdk.ads.TopOnAd;
import com.unity3d.player.sdk.ads.admob;
import com.unity3d.player.sdk.googleplay.googlePlaySdk;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class UnityPlayerActivityTest extends StartedGame {
	@Test
	public void launcherStartsTheEngineViewAndSetsUpEverySdk() {
		assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);

		admob.rewardAdShow("start");
		InterRewardedAd.showAd("start");
		TopOnAd.rewardAdShow("start");
		// Three shows give four messages, since admob sends its adID before its result; the
		// leading 0 is AdType.REWARD and code 0 is SUCCESS.
		assertEquals(Arrays.asList("0|{\"adID\":\"start\"}", "0|{\"code\":0}", "0|{\"code\":0}", "0|{\"code\":0}"),
				sent("adManager"));
		googlePlaySdk.getInstance().getItemsInfo(activity, "{\"a\":\"coins_100\"}");
		assertEquals(Collections.singletonList("2|{\"code\":0,\"coins_100\":\"$0.99\"}"), sent("sdkManager"));
	}
}
