package com.telravan.bad.cop.good.cop.jt.util;

import static org.junit.Assert.*;

import android.app.Activity;

import com.adeco.adsdk.model.AdParameters;
import com.telravan.bad.cop.good.cop.jt.NoInternetConnectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	
	@Test
	public void adParametersCarryPlacementAppKeyAndStrings() {
		AdParameters params = AdParametersHelper.getParams(RuntimeEnvironment.getApplication(), "menu");
		assertEquals("menu", params.placementKey);
		assertEquals("YOUR_APP_KEY", params.appKey);
		assertEquals("aff_id", params.affId);
		assertEquals("market", params.market);
		assertEquals("user_id", params.publisherId);
	}
	
	@Test
	public void secondLaunchIsCountedPerActivityClass() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertFalse(AppPreferences.checkSecondLaunch(activity));
		assertTrue(AppPreferences.checkSecondLaunch(activity));
		assertFalse(AppPreferences.checkSecondLaunch(Robolectric.buildActivity(NoInternetConnectionActivity.class).get()));
	}
}
