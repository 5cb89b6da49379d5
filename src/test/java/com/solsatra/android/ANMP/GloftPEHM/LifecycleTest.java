/*
 * Drives Game's pause, resume, screen-off, minimize and exit paths and checks GLSurfaceView.a, the
 * sound, the gameIsRunning preference and the home intents Game starts. waitFor polls a condition
 * set from another thread every 10 ms for up to five seconds. The exit test installs a
 * SecurityManager that allows everything but exit, so System.exit throws instead of ending the
 * JVM, and removes it in finally.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

	/**
	 * The label names the condition in the failure message if it is still false after 500 tries.
	 */
	private static void waitFor(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	@Test
	public void pauseHoldsRenderingAndResumeReleasesIt() throws Exception {
		GameRun run = GameRun.start();
		// A frame is drawn first so GLSurfaceView.a is true before the pause.
		run.drawFrames(800, 480, 1);
		assertTrue(GLSurfaceView.a);
		run.controller.pause();
		waitFor("rendering held", () -> !GLSurfaceView.a);
		// Pause stores gameIsRunning as 0; the default -1 makes a missing key fail.
		assertEquals(0, run.game.getSharedPreferences("Game", Context.MODE_PRIVATE).getInt("gameIsRunning", -1));
		run.controller.resume();
		waitFor("rendering released", () -> GLSurfaceView.a);
	}

	@Test
	public void screenOffStopsTheSoundAndMinimizeOrPauseGoHome() {
		GameRun run = GameRun.start();
		// The screen-off broadcast is delivered on the main looper, hence the idle before the
		// check.
		run.game.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(GameRun.engine.contains("Game.nativeSuspendSound()"));

		// Minimizie and Pause each start a HOME intent; getNextStartedActivity takes one per
		// check.
		Game.Minimizie();
		assertTrue(shadowOf(run.game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		Game.Pause();
		assertTrue(shadowOf(run.game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void exitGoesHomeAndEndsTheProcess() {
		GameRun run = GameRun.start();
		// checkPermission allows everything, so only checkExit throws, carrying the status in its
		// message.
		SecurityManager noExit = new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(noExit);
		try {
			// Exit must reach System.exit with status 0; fail catches a return without it.
			Game.Exit();
			fail("Exit returned");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// Along with the exit, the process is killed, currentActivity is cleared, home is started
		// and gameIsRunning is stored as 0.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertNull(Game.currentActivity);
		assertTrue(shadowOf(run.game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertEquals(0, run.game.getSharedPreferences("Game", Context.MODE_PRIVATE).getInt("gameIsRunning", -1));
	}
}
