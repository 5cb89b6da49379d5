package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

final class CancelButtonListener implements DialogInterface.OnClickListener {

	CancelButtonListener(DatePickerActivity activity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
