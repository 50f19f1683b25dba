// Stand-in for Play Billing's product query.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
	private final List<String> skusList;

	private SkuDetailsParams(List<String> skusList) {
		this.skusList = skusList;
	}

	public List<String> getSkusList() {
		return skusList;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private List<String> skusList;

		/**
		 * Ignores the type, which Play Billing keeps for the query.
		 */
		public Builder setType(String type) {
			return this;
		}

		public Builder setSkusList(List<String> skusList) {
			this.skusList = skusList;
			return this;
		}

		public SkuDetailsParams build() {
			return new SkuDetailsParams(skusList);
		}
	}
}
