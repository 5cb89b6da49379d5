/*
 * Adds nothing to DateSetListener; the activity goes straight to the super constructor, so the
 * date handling is that class's own.
 */
package com.solsatra.android.ANMP.GloftPEHM;

/**
 * The date listener of the Holo Light picker; it acts as DateSetListener.
 */
final class ThemedDateSetListener extends DateSetListener {

	ThemedDateSetListener(DatePickerActivity activity) {
		super(activity);
	}
}
