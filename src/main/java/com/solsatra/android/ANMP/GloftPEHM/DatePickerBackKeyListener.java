/*
 * Routes the back key in the date picker's dialog to the activity's onBackPressed and lets every
 * other key through.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key, which the dialog would otherwise keep, closes the picker on its release. Other
 * keys go on to the dialog.
 */
final class DatePickerBackKeyListener implements DialogInterface.OnKeyListener {
	final DatePickerActivity activity;

	DatePickerBackKeyListener(DatePickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning false leaves the key to the dialog's own handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		// Only the release closes the picker, so one press closes it once. The press itself is
		// still consumed, so the dialog does not act on it too.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			activity.onBackPressed();
		}
		return true;
	}
}
