/*
 * Checks the date picked in the dialog with DatePickerActivity.isValidDOB. A date that passes is
 * stored on the activity and pushed to the engine. The picker then closes either way.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * A date set in the picker: a valid date of birth (before today) becomes the activity's date and
 * goes to the engine; any other is dropped. Either way the picker closes.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final DatePickerActivity activity;

	DateSetListener(DatePickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		if (DatePickerActivity.isValidDOB(year, month, day)) {
			// month is DatePickerDialog's 0-based month, so January is 0.
			activity.dobYear = year;
			activity.dobMonth = month;
			activity.dobDay = day;
			activity.pushDobToNative();
		}
		// Cleared on both paths, so Game does not treat the picker as open once it has closed.
		Game.isDatePickerShown = false;
		activity.finish();
	}
}
