package com.telravan.bad.cop.good.cop.jt;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.telravan.bad.cop.good.cop.jt.app.FlashDownloadService;
import com.telravan.bad.cop.good.cop.jt.app.FlashDownloadServiceTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	
	private AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog)ShadowDialog.getLatestDialog();
	}
	
	private String message() {
		return shadowOf(dialog()).getMessage().toString();
	}
	
	/** Clicks a button of the dialog shown last, which is to start the download service with a receiver. */
	private Intent clickToDownload(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedService();
		assertEquals(FlashDownloadService.class.getName(), intent.getComponent().getClassName());
		assertNotNull(intent.getParcelableExtra(FlashDownloadService.EXTRA_RESULT_RECEIVER));
		return intent;
	}
	
	@Test
	public void downloadFillsTheProgressAndStartsTheInstaller() throws Exception {
		assertEquals(activity.getString(R.string.flash_needed), message());
		assertEquals("More", dialog().getButton(BUTTON_POSITIVE).getText().toString());
		assertEquals("Download", dialog().getButton(BUTTON_NEGATIVE).getText().toString());
		FlashDownloadServiceTest.serve(folder, new byte[3000], clickToDownload(BUTTON_NEGATIVE),
				() -> shadowOf(activity).peekNextStartedActivity() != null);
		ProgressBar progress = activity.findViewById(R.id.progress);
		assertEquals(progress.getMax(), progress.getProgress());
		assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
	}
	
	@Test
	public void moreExplainsAndOffersTheDownload() {
		dialog().getButton(BUTTON_POSITIVE).performClick();
		assertEquals(activity.getString(R.string.flash_info), message());
		clickToDownload(BUTTON_POSITIVE);
	}
	
	@Test
	public void failedDownloadOffersRetry() throws Exception {
		String failed = activity.getString(R.string.download_failed);
		FlashDownloadServiceTest.serve(folder, null, clickToDownload(BUTTON_NEGATIVE), () -> failed.equals(message()));
		assertEquals(failed, message());
		clickToDownload(BUTTON_POSITIVE);
	}
}
