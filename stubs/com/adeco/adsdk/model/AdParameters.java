// Stand-in for the ad SDK's AdParameters, which no registry serves: it only keeps what its Builder is given.
package com.adeco.adsdk.model;

public class AdParameters {
	public String appKey, affId, placementKey, market, publisherId;
	
	public static class Builder {
		private final AdParameters params = new AdParameters();
		
		public Builder setAppKey(String appKey) { params.appKey = appKey; return this; }
		public Builder setAffId(String affId) { params.affId = affId; return this; }
		public Builder setPlacementKey(String placementKey) { params.placementKey = placementKey; return this; }
		public Builder setMarket(String market) { params.market = market; return this; }
		public Builder setPublisherId(String publisherId) { params.publisherId = publisherId; return this; }
		public AdParameters build() { return params; }
	}
}
