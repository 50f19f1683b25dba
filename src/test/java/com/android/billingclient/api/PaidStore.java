package com.android.billingclient.api;

import java.util.Collections;

/** Test code alone: the store answers a purchase as paid, as only a real payment would. */
public class PaidStore {
	public static void pays(BillingClient client, Purchase purchase) {
		client.listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""),
				Collections.singletonList(purchase));
	}
}
