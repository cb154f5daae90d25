package com.telravan.bad.cop.good.cop.jt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telravan.bad.cop.good.cop.jt.util.ConnectivityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NoInternetConnectionActivityTest {
	
	@Test
	public void offlineShowsTheScreenWhoseRetryReturnsOnceOnline() {
		Activity caller = Robolectric.buildActivity(Activity.class, new Intent().putExtra("level", 3)).setup().get();
		ConnectivityManager manager = (ConnectivityManager)caller.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager network = shadowOf(manager);
		NetworkInfo online = manager.getActiveNetworkInfo();
		assertFalse(ConnectivityHelper.checkInternetConnection(caller));
		assertNull(shadowOf(caller).getNextStartedActivity());
		
		network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertTrue(ConnectivityHelper.checkInternetConnection(caller));
		Intent intent = shadowOf(caller).getNextStartedActivity();
		assertEquals(NoInternetConnectionActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Activity.class, intent.getSerializableExtra("activity"));
		assertEquals(3, intent.getBundleExtra("activity_bundle").getInt("level"));
		
		NoInternetConnectionActivity screen = Robolectric.buildActivity(NoInternetConnectionActivity.class, intent).setup().get();
		screen.findViewById(R.id.retry).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
		network.setActiveNetworkInfo(online);
		screen.findViewById(R.id.retry).performClick();
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(Activity.class.getName(), back.getComponent().getClassName());
		assertEquals(3, back.getIntExtra("level", 0));
		assertTrue(screen.isFinishing());
	}
}
