/*
 * Drives one engine run through all three keyboard modes in turn, checking that each mode reports
 * its text through its own native call and that closing the keyboard hides the field again.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The soft keyboard's text reaches the engine as a friend code, a parent's email or a gift code.
 */
@RunWith(RobolectricTestRunner.class)
public class TextEntryTest {

	private static void show(int mode) {
		Game.ShowSoftKeyboard(mode);
		// Runs what the call queued on the main looper, so the checks after show() see the field
		// already shown and configured.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachModeSendsItsTextToTheEngine() {
		GameRun.start();
		show(Game.inputModeDefault);
		assertEquals(View.VISIBLE, Game.inputEditText.getVisibility());
		assertEquals(1, Game.IsOpenKeyboard());
		Game.inputEditText.append("ab12");
		Game.inputEditText.append("X");
		assertTrue(GameRun.engine.contains("Game.nativeShowFriendCode(\"ab12\")"));
		Game.inputEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, Game.inputEditText.getVisibility());
		assertEquals(0, Game.IsOpenKeyboard());

		show(Game.inputModeEmail);
		// The mask keeps only the class and variation bits: 33 is TYPE_CLASS_TEXT (1) plus
		// TYPE_TEXT_VARIATION_EMAIL_ADDRESS (0x20).
		assertEquals(33, Game.inputEditText.getInputType() & 0xfff);
		Game.inputEditText.append("me@x.org");
		Game.inputEditText.append(" y");
		assertEquals("me@x.org", Game.inputEditText.getText().toString());
		assertTrue(GameRun.engine.contains("Game.nativeShowParentEmail(\"me@x.org\")"));

		show(Game.inputModeOther);
		Game.inputEditText.append("GIFT-1");
		assertTrue(GameRun.engine.contains("Game.nativeShowGiftCode(\"GIFT-1\")"));
		Game.HideSoftKeyboard();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, Game.inputEditText.getVisibility());
		// Hiding the keyboard sends no empty gift code.
		assertFalse(GameRun.engine.contains("Game.nativeShowGiftCode(\"\")"));
	}
}
