// Stand-in for Play Billing's client: connects later on the main thread, knows a small product
// list, answers every purchase unpaid, holds no owned purchase, and consumes by purchase token.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
	public static final class BillingResponseCode {
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
		public static final int ITEM_ALREADY_OWNED = 7;
		public static final int ITEM_NOT_OWNED = 8;
	}

	public static final class SkuType {
		public static final String INAPP = "inapp";
	}

	/** The store's products: SKU and price. */
	private static final Map<String, String> PRODUCTS = new LinkedHashMap<>();
	static {
		PRODUCTS.put("coins_100", "$0.99");
		PRODUCTS.put("coins_600", "$4.99");
		PRODUCTS.put("vip_month", "$9.99");
	}

	final PurchasesUpdatedListener listener;
	private boolean ready;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder enablePendingPurchases() {
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	public void startConnection(BillingClientStateListener stateListener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ready = true;
			stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
		});
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Answers at once from a fixed product list in this stub; Play Billing asks the store and
	 * answers later.
	 */
	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
		List<SkuDetails> known = new ArrayList<>();
		for (String sku : params.getSkusList()) {
			if (PRODUCTS.containsKey(sku)) {
				known.add(new SkuDetails(sku, PRODUCTS.get(sku)));
			}
		}
		responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), known);
	}

	/**
	 * Answers every purchase USER_CANCELED with no purchases here, where Play Billing shows the
	 * purchase screen first.
	 */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED,
				"not paid: " + params.getSkuDetails().getSku()), null);
		return new BillingResult(BillingResponseCode.OK, "");
	}

	/**
	 * Always empty here; Play Billing returns the purchases the user owns.
	 */
	public Purchase.PurchasesResult queryPurchases(String skuType) {
		return new Purchase.PurchasesResult(new ArrayList<>());
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
		String token = params.getPurchaseToken();
		boolean given = token != null && !token.isEmpty();
		responseListener.onConsumeResponse(new BillingResult(
				given ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""), token);
	}
}
