package com.solsatra.android.ANMP.GloftPEHM;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class ThemedDateSetListener implements DatePickerDialog.OnDateSetListener {

	ThemedDateSetListener(DatePickerActivity activity) {
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
	}
}
