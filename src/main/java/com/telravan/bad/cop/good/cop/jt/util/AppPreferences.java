/*
 * Keeps per-activity first-launch flags in a private SharedPreferences file and declares the steps
 * of the app's setup flow.
 */
package com.telravan.bad.cop.good.cop.jt.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
	private final static String PREFERENCE_NAME = "com.telravan.bad.cop.good.cop.jt.util.AdPreferences";

	/**
	 * Check for the second launch.
	 */
	public static boolean checkSecondLaunch(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		// The key uses the activity's simple class name. For MainActivity, the first call finds no
		// "secondLaunchMainActivity", returns false and stores true, and every later call returns
		// true.
		boolean result = prefs.getBoolean("secondLaunch" + activity.getClass().getSimpleName(), false);
		if (!result) prefs.edit().putBoolean("secondLaunch" + activity.getClass().getSimpleName(), true).commit();
		return result;
	}
	
	public static enum AppState {TERMS_AND_CONDITIONS, AGE_GENDER, DIFFICULTY, MAIN_MENU};
	
}
