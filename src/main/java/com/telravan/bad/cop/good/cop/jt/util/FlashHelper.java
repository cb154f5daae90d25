/*
 * Checks whether the plugin is installed and, if it is not, opens the system installer on the APK
 * that FlashDownloadService saved.
 */
package com.telravan.bad.cop.good.cop.jt.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telravan.bad.cop.good.cop.jt.app.FlashDownloadService;

import java.io.File;

public class FlashHelper {
	private final Context context;
	
	public FlashHelper(Context context) {
		this.context = context;
	}
	
	@SuppressLint("SdCardPath")
	public boolean isFlashAvailable() {
		// Treats the existence of the plugin package's data directory as proof that the plugin is
		// installed.
		return new File("/data/data/com.adobe.flashplayer").exists();
	}
	
	public boolean attemptInstall() {
		if (isFlashAvailable()) return false;
		else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The path comes from the same PLUGIN_FILENAME, so FlashDownloadService must have
			// finished writing the file before this is called.
			intent.setDataAndType(Uri.fromFile(context.getFileStreamPath(FlashDownloadService.PLUGIN_FILENAME)),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
			return true;
		}
	}
}
