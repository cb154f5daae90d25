/*
 * Shows a message without a title, with a "more" button and a "download" button, and tells an
 * optional Listener which one was clicked. The create factory stores the texts as fragment
 * arguments, and onCreateDialog reads them back each time the dialog is built.
 */
package com.telravan.bad.cop.good.cop.jt.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class InformationDialogFragment extends DialogFragment {
	public final static String ARG_MESSAGE = "com.telravan.bad.cop.good.cop.jt.app.ARG_MESSAGE";
	public final static String ARG_MORE_BUTTON = "com.telravan.bad.cop.good.cop.jt.app.ARG_NEGATIVE_BUTTON";
	public final static String ARG_DOWNLOAD_BUTTON = "com.telravan.bad.cop.good.cop.jt.app.ARG_DOWNLOAD_BUTTON";
	
	public static InformationDialogFragment create(String message, String more, String download) {
		InformationDialogFragment fragment = new InformationDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString(ARG_MESSAGE, message);
		bundle.putString(ARG_MORE_BUTTON, more);
		bundle.putString(ARG_DOWNLOAD_BUTTON, download);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Held in memory only, so it is null after the fragment is recreated until it is set again.
	 */
	private Listener listener;
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
	public Listener getListener() {
		return listener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		String msg = getArguments().getString(ARG_MESSAGE);
		String more = getArguments().getString(ARG_MORE_BUTTON);
		String download = getArguments().getString(ARG_DOWNLOAD_BUTTON);
		builder.setMessage(msg);
		// The "more" text becomes the positive button and reports true. A null text leaves the
		// button out.
		if (more != null) builder.setPositiveButton(more, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				if (listener != null) listener.onClickButton(InformationDialogFragment.this, true);
			}
		});
		// The download text becomes the negative button and reports false, so listeners must read
		// false as a download click.
		if (download != null) builder.setNegativeButton(download, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				if (listener != null) listener.onClickButton(InformationDialogFragment.this, false);
			}
		});
		return builder.create();
	}
	
	public interface Listener {
		public void onClickButton(InformationDialogFragment dialogFragment, boolean more);
	}
}
