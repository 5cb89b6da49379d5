/*
 * Routes the date picker's Cancel button to the activity's onBackPressed, so cancelling and the
 * back key share one close path.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/**
 * The picker's Cancel button closes it as the back key does.
 */
final class CancelButtonListener implements DialogInterface.OnClickListener {
	final DatePickerActivity activity;

	CancelButtonListener(DatePickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.onBackPressed();
	}
}
