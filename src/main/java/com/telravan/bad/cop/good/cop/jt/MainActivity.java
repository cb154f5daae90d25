package com.telravan.bad.cop.good.cop.jt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.FragmentActivity;
import android.widget.ProgressBar;

import com.telravan.bad.cop.good.cop.jt.app.AlertDialogFragment;
import com.telravan.bad.cop.good.cop.jt.app.FlashDownloadService;
import com.telravan.bad.cop.good.cop.jt.app.InformationDialogFragment;
import com.telravan.bad.cop.good.cop.jt.util.ConnectivityHelper;
import com.telravan.bad.cop.good.cop.jt.util.FlashHelper;

public class MainActivity extends FragmentActivity implements InformationDialogFragment.Listener, AlertDialogFragment.Listener {
	private ProgressBar progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		progress = findViewById(R.id.progress);
		if (ConnectivityHelper.checkInternetConnection(this)) return;
		if (!new FlashHelper(this).isFlashAvailable()) {
			InformationDialogFragment dialog = InformationDialogFragment.create(getString(R.string.flash_needed),
					getString(R.string.more), getString(R.string.download));
			dialog.setListener(this);
			dialog.show(getSupportFragmentManager(), "flash");
		}
	}
	
	@Override
	public void onClickButton(InformationDialogFragment dialogFragment, boolean more) {
		if (more) showAlert(R.string.flash_info, R.string.download);
		else download();
	}
	
	@Override
	public void onClickButton(AlertDialogFragment fragment, boolean positive) {
		if (positive) download();
	}
	
	private void showAlert(int message, int positive) {
		AlertDialogFragment dialog = AlertDialogFragment.create(null, getString(message), getString(positive), getString(R.string.cancel));
		dialog.setListener(this);
		dialog.show(getSupportFragmentManager(), "alert");
	}
	
	private void download() {
		Intent intent = new Intent(this, FlashDownloadService.class);
		intent.putExtra(FlashDownloadService.EXTRA_RESULT_RECEIVER, new ResultReceiver(new Handler()) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				if (resultCode == FlashDownloadService.RESULT_PROGRESS) {
					progress.setProgress((int)(resultData.getDouble(FlashDownloadService.EXTRA_PROGRESS) * progress.getMax()));
				} else if (resultCode == FlashDownloadService.RESULT_OK) new FlashHelper(MainActivity.this).attemptInstall();
				else showAlert(R.string.download_failed, R.string.retry);
			}
		});
		startService(intent);
	}
}
