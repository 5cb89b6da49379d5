/*
 * Feeds touch and key events straight into Game's handlers and reads the engine log to see which
 * reach the native side. Events before drawFrames are expected to be dropped, and after one frame
 * at 800x480 they pass with their coordinates. The Back test depends on the engine's answer to
 * nativeWantMinimizeOnBackKey and on a half-second limit between Back releases, and the volume
 * test clears the decor view's flags and checks they are set again after the looper idles.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Touches, keys and Back reach the engine only once the view is ready; immersive mode is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class InputTest {

	/**
	 * Down time and event time are both now, so each touch is a fresh press.
	 */
	private static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
	}

	@Test
	public void touchesAndKeysReachTheEngineOnlyOnceTheViewIsReady() {
		GameRun run = GameRun.start();
		Game game = run.game;
		// Before any frame, neither the touch nor the menu key may put a nativeOn line in the log.
		game.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(GameRun.engine.toString().contains("nativeOn"));

		run.drawFrames(800, 480, 1);
		game.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		// The touch at x 900, past the 800-wide surface, is logged with 0 as first argument where
		// the one at x 10 gets 1.
		game.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 900, 20));
		game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// Keycode 82 is KEYCODE_MENU, passed on unchanged for both down and up.
		game.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertTrue(GameRun.engine.contains("Game.nativeOnTouch(1, 10, 20, 0)"));
		assertTrue(GameRun.engine.contains("Game.nativeOnTouch(0, 900, 20, 0)"));
		assertTrue(GameRun.engine.contains("Game.nativeOnKeyDown(82)"));
		assertTrue(GameRun.engine.contains("Game.nativeOnKeyUp(82)"));
	}

	@Test
	public void backGoesToTheEngineUnlessItAsksToMinimizeAndVolumeKeysStayWithTheSystem() {
		GameRun run = GameRun.start();
		Game game = run.game;
		run.drawFrames(800, 480, 1);
		// The engine stand-in answers 0 to nativeWantMinimizeOnBackKey, so Back is the engine's.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// Both handlers return true, so the system does not finish the activity on Back.
		assertTrue(game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertTrue(GameRun.engine.contains("Game.nativeWantMinimizeOnBackKey()"));
		assertTrue(GameRun.engine.contains("Game.nativeOnKeyDown(4)"));
		assertTrue(GameRun.engine.contains("Game.nativeSetAndroidBackKey()"));
		assertFalse(game.isFinishing());

		// A second Back within half a second is dropped.
		GameRun.engine.clear();
		game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(GameRun.engine.contains("Game.nativeSetAndroidBackKey()"));

		// The volume key brings the bars back, so immersive mode is applied again.
		game.getWindow().getDecorView().setSystemUiVisibility(0);
		// Volume keys return false so the system keeps them; after the idle the decor view must
		// carry 5894 again.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(game.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5894, game.getWindow().getDecorView().getSystemUiVisibility());
	}
}
