package com.telravan.bad.cop.good.cop.jt.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.example.downloads.DownloadServer;
import com.sun.net.httpserver.HttpServer;
import com.telravan.bad.cop.good.cop.jt.util.FlashHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashDownloadServiceTest {
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	private final List<Integer> results = new ArrayList<Integer>();
	private final List<Double> progress = new ArrayList<Double>();
	
	/** Starts the service as the host does, then runs the main looper until done, for 10 s at most. */
	public static void run(Intent intent, Callable<Boolean> done) throws Exception {
		Robolectric.buildService(FlashDownloadService.class, intent).create().startCommand(0, 1);
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
	
	/** The same, while the download host serves the installer's bytes, or nothing when null. */
	public static void serve(TemporaryFolder folder, byte[] apk, Intent intent, Callable<Boolean> done) throws Exception {
		if (apk != null) Files.write(new File(folder.getRoot(), "com.adobe.flashplayer.apk").toPath(), apk);
		HttpServer server = DownloadServer.start(folder.getRoot());
		try {
			run(intent, done);
		} finally {
			server.stop(0);
		}
	}
	
	private Intent receiver() {
		results.clear();
		return new Intent().putExtra(FlashDownloadService.EXTRA_RESULT_RECEIVER, new ResultReceiver(null) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				if (resultCode == FlashDownloadService.RESULT_PROGRESS) progress.add(resultData.getDouble(FlashDownloadService.EXTRA_PROGRESS));
				else results.add(resultCode);
			}
		});
	}
	
	@Test
	public void downloadsOnceReportingProgressThenInstalls() throws Exception {
		byte[] apk = new byte[5000];
		Arrays.fill(apk, (byte)7);
		serve(folder, apk, receiver(), () -> !results.isEmpty());
		assertEquals(Arrays.asList(FlashDownloadService.RESULT_OK), results);
		assertEquals(0.0, progress.get(0), 0);
		for (int i = 1; i < progress.size(); i++) assertTrue(progress.get(i) >= progress.get(i - 1));
		assertEquals(1.0, progress.get(progress.size() - 1), 0);
		Activity activity = Robolectric.setupActivity(Activity.class);
		File file = activity.getFileStreamPath(FlashDownloadService.PLUGIN_FILENAME);
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		
		run(receiver(), () -> !results.isEmpty());
		assertEquals(Arrays.asList(FlashDownloadService.RESULT_OK), results);
		
		assertTrue(new FlashHelper(activity).attemptInstall());
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
	
	@Test
	public void failsWhenTheServerLacksTheFile() throws Exception {
		serve(folder, null, receiver(), () -> !results.isEmpty());
		assertEquals(Arrays.asList(FlashDownloadService.RESULT_FAIL), results);
	}
}
