package com.telravan.bad.cop.good.cop.jt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telravan.bad.cop.good.cop.jt.util.ConnectivityHelper;

public class NoInternetConnectionActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_internet_connection);
	}
	
	/**
	 * Return to the activity that found no INTERNET connectivity, once there is.
	 */
	public void retry(View view) {
		if (ConnectivityHelper.isInternetConnected(this)) {
			Intent intent = new Intent(this, (Class<?>)getIntent().getSerializableExtra("activity"));
			Bundle bundle = getIntent().getBundleExtra("activity_bundle");
			if (bundle != null) intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
	}
}
