package com.solsatra.android.ANMP.GloftPEHM;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {

	DateSetListener(DatePickerActivity activity) {
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
	}
}
