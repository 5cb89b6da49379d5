/*
 * Game.showDatePickerDialog starts DatePickerActivity, which shows a DatePickerDialog with the
 * given date. Confirming a past date sends it to the engine through nativeShowDOB. A future date,
 * cancel or back closes the picker without a date. In every case the activity finishes and
 * Game.isDatePickerShown is cleared, so the picker can open again.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The date-of-birth picker the engine opens with Game.showDatePickerDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {
	private DatePickerActivity picker;
	private DatePickerDialog dialog;

	private void open(GameRun run, int year, int month, int day) {
		Game.showDatePickerDialog(year, month, day);
		// Takes the intent Game just started; setup builds the activity, which shows the dialog
		// captured next.
		picker = Robolectric.buildActivity(DatePickerActivity.class, shadowOf(run.game).getNextStartedActivity()).setup().get();
		dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void aPastDateIsTakenAsTheDateOfBirthAndThePickerOpensAgain() {
		GameRun run = GameRun.start();
		open(run, 1990, 4, 12);
		// The date is passed through unchanged, month 4 included.
		assertEquals(1990, dialog.getDatePicker().getYear());
		assertEquals(4, dialog.getDatePicker().getMonth());
		assertEquals(12, dialog.getDatePicker().getDayOfMonth());
		dialog.updateDate(1991, 2, 3);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(GameRun.engine.contains("DatePickerActivity.nativeShowDOB(1991, 2, 3)"));
		assertTrue(picker.isFinishing());
		assertFalse(Game.isDatePickerShown);

		// After a picker has finished, a new one opens and shows its dialog.
		open(run, 2000, 0, 1);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void aFutureDateCancelAndBackCloseThePickerWithoutADate() {
		GameRun run = GameRun.start();
		for (int way = 0; way < 3; way++) {
			open(run, 1990, 4, 12);
			if (way == 0) {
				// January 1 of next year is always in the future, so this date is never taken.
				dialog.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			} else if (way == 1) {
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			} else {
				// Back needs both the down and the up event to close the dialog.
				dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(GameRun.engine.toString().contains("nativeShowDOB"));
			assertTrue(picker.isFinishing());
			assertFalse(Game.isDatePickerShown);
		}
	}
}
