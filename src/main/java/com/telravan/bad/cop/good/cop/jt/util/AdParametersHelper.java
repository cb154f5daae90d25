/*
 * Builds ad request parameters for a single placement from the app's string resources.
 */
package com.telravan.bad.cop.good.cop.jt.util;

import android.content.Context;

import com.adeco.adsdk.model.AdParameters;
import com.telravan.bad.cop.good.cop.jt.R;

public class AdParametersHelper {
	
	public static AdParameters getParams(Context context, String placement) {
		// The affiliate, market and publisher values come from resources, and only the placement
		// key varies from call to call.
		return new AdParameters.Builder().setAppKey("YOUR_APP_KEY").setAffId(context.getString(R.string.aff_id))
				.setPlacementKey(placement).setMarket(context.getString(R.string.market)).setPublisherId(context.getString(R.string.user_id)).build();
	} 
}
