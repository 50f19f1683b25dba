/*
 * Checks googlePlaySdk's product query and purchases after start-up: a query answers known SKUs
 * with their prices as ActionMode 2, GETINFO, an unpaid purchase answers 1, PAY, with code 1, and
 * a paid purchase, with the payment server's address in the googlePlaySdk.verifyUrl property,
 * answers code 0 unless the last pay argument is empty.
 */
package com.unity3d.player.sdk.googleplay;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.PaidStore;
import com.android.billingclient.api.Purchase;
import com.unity3d.player.StartedGame;

import example.payments.PaymentServer;

import org.junit.Test;

import java.util.Collections;

public class GooglePlayBillingTest extends StartedGame {
	private final googlePlaySdk sdk = googlePlaySdk.getInstance();

	@Test
	public void productInfoAnswersKnownPricesAndNothingForBadOrUnknownSkus() {
		sdk.getItemsInfo(activity, "{\"a\":\"coins_100\",\"b\":\"vip_month\",\"c\":\"unknown\"}");
		assertEquals(Collections.singletonList("2|{\"code\":0,\"coins_100\":\"$0.99\",\"vip_month\":\"$9.99\"}"),
				sent("sdkManager"));

		forget();
		// Malformed JSON and a list with no known SKU both send nothing.
		sdk.getItemsInfo(activity, "{\"a\":");
		sdk.getItemsInfo(activity, "{\"a\":\"unknown\"}");
		assertEquals(Collections.emptyList(), sent("sdkManager"));
	}

	@Test
	public void payForAQueriedSkuAnswersFailedUnpaid() {
		sdk.getItemsInfo(activity, "{\"a\":\"coins_100\"}");
		forget();
		// The store answers this purchase unpaid, so PAY answers FAILED.
		sdk.pay(activity, 0, "coins_100", 99, "player1");
		assertEquals(Collections.singletonList("1|{\"code\":1}"), sent("sdkManager"));
	}

	@Test
	public void paidPurchaseIsConsumedAndVerifiedByThePaymentServer() throws Exception {
		PaymentServer server = new PaymentServer();
		System.setProperty("googlePlaySdk.verifyUrl", server.url());
		try {
			Purchase purchase = new Purchase("{\"productId\":\"coins_100\",\"purchaseToken\":\"t1\"}", "sig");
			sdk.pay(activity, 0, "not queried", 99, "player1");
			// The paid purchase goes straight to the client's listener, so the SKU need not have
			// been queried.
			PaidStore.pays(sdk.mBillingClient, purchase);
			assertEquals(Collections.singletonList("1|{\"code\":0}"), sent("sdkManager"));

			forget();
			sdk.pay(activity, 0, "not queried", 99, "");
			PaidStore.pays(sdk.mBillingClient, purchase);
			assertEquals(Collections.singletonList("1|{\"code\":1}"), sent("sdkManager"));
		} finally {
			// Cleared so no later test reads the stopped server's address.
			System.clearProperty("googlePlaySdk.verifyUrl");
			server.stop();
		}
	}
}
