/*
 * Downloads a plugin APK into the app's private files directory in the background and reports
 * progress and the outcome to every ResultReceiver passed in a start intent. Each start command
 * adds its receiver to a shared set, but only a start with no running task launches an AsyncTask,
 * so later callers join the same download. The task records success or failure in
 * SharedPreferences, so a later run skips the download when the last one succeeded and the file
 * still exists. When the task ends, it sends the result to every receiver, clears the set and
 * drops the task.
 */
package com.telravan.bad.cop.good.cop.jt.app;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.telravan.bad.cop.good.cop.jt.util.Close;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class FlashDownloadService extends Service {
	public final static String EXTRA_RESULT_RECEIVER = "resultReceiver";
	public final static String EXTRA_PROGRESS = "progress";
	public final static int RESULT_OK = 0;
	public final static int RESULT_FAIL = 1;
	public final static int RESULT_PROGRESS = 2;
	public final static String PLUGIN_FILENAME = "install_adobe.apk";
	private final static String PREFERENCE_STATE = "state";
	private final static int STATE_NONE = 0;
	private final static int STATE_LOADED = 1;
	private final static int STATE_FAILED = 2;
	
	private SharedPreferences prefs;
	/**
	 * Filled by onStartCommand and emptied by onPostExecute. A receiver added while a download
	 * runs gets only the remaining progress and the final result.
	 */
	Set<ResultReceiver> receivers = Collections.synchronizedSet(new HashSet<ResultReceiver>());
	private AsyncTask<Void, Double, Boolean> task = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		prefs = getSharedPreferences(FlashDownloadService.class.getName(), MODE_PRIVATE);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	private static String getUrl() {
		return (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				? "http://downloads.example/install_flash_player_pre_ics.apk"
				: "http://downloads.example/com.adobe.flashplayer.apk";
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);
		if (receiver != null) receivers.add(receiver);
		
		if (task == null) {
			task = new AsyncTask<Void, Double, Boolean>() {
				@Override
				@SuppressLint("WorldReadableFiles")
				protected Boolean doInBackground(Void... params) {
					int state = prefs.getInt(PREFERENCE_STATE, STATE_NONE);
					File flash = getFileStreamPath(PLUGIN_FILENAME);
					// The file is downloaded again when nothing was fetched yet, the last attempt
					// failed, or the file recorded as loaded is gone. Otherwise the task returns
					// true at once and publishes no progress.
					if (state == STATE_NONE || state == STATE_FAILED || (state == STATE_LOADED && !flash.exists())) {
						publishProgress(0.0);
						HttpClient client = new DefaultHttpClient();
						InputStream in = null;
						OutputStream out = null;
						try {
							HttpResponse response = client.execute(new HttpGet(getUrl()));
							// A status other than 200 goes through the same path as a network
							// error and ends in the failed state.
							if (response.getStatusLine().getStatusCode()!=HttpStatus.SC_OK) throw new IOException();
							in = response.getEntity().getContent();
							deleteFile(PLUGIN_FILENAME);
							// Made world-readable so the package installer that FlashHelper starts
							// on this file's URI can read it.
							out = openFileOutput(PLUGIN_FILENAME, MODE_WORLD_READABLE);
							long total = 0;
							long max = response.getEntity().getContentLength();
							byte[] buf = new byte[1024];
							int read = 0;
							while ((read = in.read(buf))>0) {
								out.write(buf, 0, read);
								// With a content length of 4096, the first 1024-byte chunk reports
								// 0.25 and the last one reports 1.0.
								total += read;
								// Content length is negative when unknown
								if (max>0) publishProgress((double)total/max);
							}
							// A stream that ends before the declared length counts as a failure,
							// so a truncated file is never marked loaded.
							if (max>0 && total<max) throw new IOException();
							prefs.edit().putInt(PREFERENCE_STATE, STATE_LOADED).commit();
						} catch (ClientProtocolException e) {
							prefs.edit().putInt(PREFERENCE_STATE, STATE_FAILED).commit();
							return false;
						} catch (IOException e) {
							prefs.edit().putInt(PREFERENCE_STATE, STATE_FAILED).commit();
							return false;
						} finally {
							Close.safeClose(in);
							Close.safeClose(out);
							client.getConnectionManager().shutdown();
						}
					}
					return true;
				}
				
				protected void onProgressUpdate(Double... progress) {
					Bundle b = new Bundle();
					b.putDouble(EXTRA_PROGRESS, progress[0]);
					for (ResultReceiver r : receivers) r.send(RESULT_PROGRESS, b);
				}
				
				@Override
				protected void onPostExecute(Boolean result) {
					for (ResultReceiver r : receivers) r.send(result ? RESULT_OK : RESULT_FAIL, null);
					// Clearing the task lets the next start command launch a new download.
					task = null;
					receivers.clear();
				}
			};
			task.execute();
		}
		return START_NOT_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (task != null) {
			// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the
			// registered receivers get no final result.
			task.cancel(true);
		}
	}
}
