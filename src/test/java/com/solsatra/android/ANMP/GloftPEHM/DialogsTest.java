/*
 * Drives the game's dialog, toast, spinner and clipboard calls through GameRun and checks what
 * Robolectric shows on the main looper. Each static call posts its work to the main thread, so the
 * helpers shown and click idle the looper before reading the latest AlertDialog or after a button
 * press. The purchase test also draws one frame on a separate thread and polls GLSurfaceView.a
 * across each dialog's life. The disclaimer test changes the default locale and puts it back in a
 * finally block.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The engine's dialogs, toasts, progress spinner and clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * The dialog is only built when the posted work runs, so the looper is idled first; otherwise
	 * the latest dialog could still be one from an earlier step.
	 */
	private static AlertDialog shown() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * Idles after the click so the button's listener, and anything it posts, has run before the
	 * caller asserts.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The value changes on another thread, so this polls every 10 ms for up to 500 tries, about
	 * five seconds, and the final assert fails the test if it never reaches open.
	 */
	private static void waitForGate(boolean open) throws InterruptedException {
		for (int i = 0; i < 500 && GLSurfaceView.a != open; i++) {
			Thread.sleep(10);
		}
		assertEquals(open, GLSurfaceView.a);
	}

	@Test
	public void disclaimersSpeakThePhoneLanguageAndReportTheirClose() {
		Locale before = Locale.getDefault();
		try {
			GameRun.start();
			// The locale is set after start and before the call, so the expected text is read
			// through the same resource id under the same locale.
			Locale.setDefault(Locale.FRANCE);
			Game.ShowDisclaimer();
			AlertDialog dialog = shown();
			TextView text = (TextView) ((ScrollView) shadowOf(dialog).getView()).getChildAt(0);
			assertEquals(string(2131231591), text.getText().toString());
			assertTrue(Game.isSpecialFlag);
			// The negative button clears isSpecialFlag and stores firstTimeRun as false in the
			// Game preferences.
			click(dialog, DialogInterface.BUTTON_NEGATIVE);
			assertFalse(Game.isSpecialFlag);
			assertFalse(Game.currentActivity.getSharedPreferences("Game", Context.MODE_PRIVATE).getBoolean("firstTimeRun", true));

			// The two-argument form shows the given button text on the positive button and reports
			// its close to the engine log.
			Game.ShowDisclaimer("Terms", "Close");
			dialog = shown();
			assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
			click(dialog, DialogInterface.BUTTON_POSITIVE);
			assertTrue(GameRun.engine.contains("Game.nativeOnCloseDisclaimer()"));

			Game.ShowDialogNoInitCamera("No camera", "OK");
			dialog = shown();
			assertEquals("No camera", shadowOf(dialog).getMessage().toString());
			click(dialog, DialogInterface.BUTTON_POSITIVE);
			assertFalse(dialog.isShowing());
		} finally {
			Locale.setDefault(before);
		}
	}

	private static String string(int id) {
		return Game.currentActivity.getString(id);
	}

	@Test
	public void purchaseDialogsHoldRenderingUntilClosed() throws Exception {
		GameRun run = GameRun.start();
		run.drawFrames(800, 480, 1);
		// Expected message resource for each dialog type 0 to 3, indexed by type.
		int[] messages = {2131231648, 2131231626, 2131231637, 2131231659};
		for (int type = 0; type < 4; type++) {
			// An empty price text falls back to the message of type 2.
			Game.ShowIAPDialog(type, 0, "");
			AlertDialog dialog = shown();
			assertEquals(Game.currentActivity.getString(messages[type]), shadowOf(dialog).getMessage().toString());
			// For every type the value must turn false while the dialog is open and back to true
			// after the positive button.
			waitForGate(false);
			click(dialog, DialogInterface.BUTTON_POSITIVE);
			waitForGate(true);
		}
		// A non-empty price text is shown as the message unchanged.
		Game.ShowIAPDialog(2, 0, "3,99");
		assertEquals("3,99", shadowOf(shown()).getMessage().toString());
	}

	@Test
	public void smsErrorToastsSpinnerAndClipboard() {
		GameRun.start();
		// No app takes "sms:" on this device.
		shadowOf(Game.currentActivity.getApplication()).checkActivities(true);
		Game.SendSMS("join me");
		assertEquals(Game.currentActivity.getString(2131231670), shadowOf(shown()).getMessage().toString());

		// Example: "Saved|!" is toasted as "Saved!", so the bar is dropped from the text; "Hide"
		// then leaves no current toast.
		Game.lastDialogTime = 0;
		Game.nativeDialogText("Saved|!");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
		Game.nativeDialogText("Hide");
		assertNull(Game.currentToast);

		// Show and hide both post to the main thread, so each is followed by an idle before the
		// visibility check.
		Game.ShowProgressBar();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, Game.loadingSpinner.getVisibility());
		Game.HideProgressBar();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, Game.loadingSpinner.getVisibility());

		// The clipboard write also goes through the main looper; the check reads the first item of
		// the primary clip.
		Game.CopyToClipBoard("FRIEND42");
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager clipboard = (ClipboardManager) Game.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("FRIEND42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
