/*
 * Shows a title, a message and up to two buttons in an AlertDialog, and reports each click to an
 * optional Listener with a flag for which button was pressed. The create factory stores the texts
 * as fragment arguments, and onCreateDialog reads them back every time the dialog is built.
 */
package com.telravan.bad.cop.good.cop.jt.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {
	public final static String ARG_TITLE = "com.telravan.bad.cop.good.cop.jt.app.ARG_TITLE";
	public final static String ARG_MESSAGE = "com.telravan.bad.cop.good.cop.jt.app.ARG_MESSAGE";
	public final static String ARG_POSITIVE_BUTTON = "com.telravan.bad.cop.good.cop.jt.app.ARG_POSITIVE_BUTTON";
	public final static String ARG_NEGATIVE_BUTTON = "com.telravan.bad.cop.good.cop.jt.app.ARG_NEGATIVE_BUTTON";
	
	/**
	 * The texts go into the argument Bundle rather than into fields because the framework keeps
	 * fragment arguments when it recreates the fragment, for example after rotation. Any of them
	 * may be null.
	 */
	public static AlertDialogFragment create(String title, String message, String positive, String negative) {
		AlertDialogFragment fragment = new AlertDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString(ARG_TITLE, title);
		bundle.putString(ARG_MESSAGE, message);
		bundle.putString(ARG_POSITIVE_BUTTON, positive);
		bundle.putString(ARG_NEGATIVE_BUTTON, negative);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Held only in memory, not in the arguments, so a recreated fragment has a null listener until
	 * setListener is called again.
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
		String positive = getArguments().getString(ARG_POSITIVE_BUTTON);
		String negative = getArguments().getString(ARG_NEGATIVE_BUTTON);
		builder.setTitle(getArguments().getString(ARG_TITLE));
		builder.setMessage(msg);
		// A null button text leaves that button out, so with both texts null the dialog has no
		// buttons.
		if (positive != null) builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				// Clicks are ignored when no listener is set, and true marks the positive button.
				if (listener != null) listener.onClickButton(AlertDialogFragment.this, true);
			}
		});
		if (negative != null) builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				if (listener != null) listener.onClickButton(AlertDialogFragment.this, false);
			}
		});
		return builder.create();
	}
	
	public interface Listener {
		public void onClickButton(AlertDialogFragment fragment, boolean positive);
	}
}
