package com.telravan.bad.cop.good.cop.jt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telravan.bad.cop.good.cop.jt.NoInternetConnectionActivity;

public class ConnectivityHelper {
	
	/**
	 * Check INTERNET connectivity.
	 * @param context
	 * @return True if there is INTERNET connectivity.
	 */
	public static boolean isInternetConnected(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.getState() != NetworkInfo.State.DISCONNECTED
				&& activeNetwork.getState() != NetworkInfo.State.DISCONNECTING;
	}
	
	/**
	 * Launch NoInternetConnectionActivity if no INTERNET connectivity.
	 * @param context
	 * @return True if there is no INTERNET connectivity.
	 */
	public static boolean checkInternetConnection(Activity context) {
		if (!ConnectivityHelper.isInternetConnected(context)) {
			Intent intent = new Intent(context, NoInternetConnectionActivity.class);
			intent.putExtra("activity", context.getClass());
			intent.putExtra("activity_bundle", context.getIntent().getExtras());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
			return true;
		} else return false;
	}
}
