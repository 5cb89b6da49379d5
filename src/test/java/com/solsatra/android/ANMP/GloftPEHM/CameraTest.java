/*
 * Tests the camera paths the engine drives through Game's static methods. A permission request
 * blocks its calling thread until Game pauses under PermissionActivity, which answers with result
 * code 1 when the permission is granted and 2 when it is denied. The engine hears of the result
 * only when Game resumes. Camera startup runs only with both the permission and hasCamera, the
 * tracker task can be started and cancelled, and a camera flip reaches the engine only once the GL
 * view has drawn. Every engine call lands in GameRun.engine for the assertions.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Display;

import com.solsatra.android.ANMP.GloftPEHM.PackageUtils.PermissionActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
	private static final String CAMERA = Manifest.permission.CAMERA;

	private static void idle() {
		// Runs whatever is queued on the main looper, such as dialogs and task completions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void permissionIsAskedThroughPermissionActivityThenExplainedWithALinkToSettings() throws Exception {
		GameRun run = GameRun.start();
		// The request blocks until Game is paused, so it needs its own thread.
		Thread asker = new Thread(Game::requestCameraPermissionStatic);
		asker.start();
		IntentForResult request = null;
		// Polls for up to 100 × 20 ms = 2 s until the start with request code 700 appears;
		// PermissionActivity answers under the same code.
		for (int i = 0; i < 100 && (request == null || request.requestCode != 700); i++) {
			Thread.sleep(20);
			request = shadowOf(run.game).getNextStartedActivityForResult();
		}
		assertEquals(PermissionActivity.class.getName(), request.intent.getComponent().getClassName());
		// The system pauses Game under the permission screen; the waiting thread lets go.
		run.controller.pause();
		asker.join(5000);
		assertFalse(asker.isAlive());

		PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, request.intent).setup().get();
		assertEquals(CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
		screen.onRequestPermissionsResult(700, new String[] {CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
		assertTrue(screen.isFinishing());
		assertEquals(1, shadowOf(screen).getResultCode());
		// The result is delivered now, but the engine is told only at the resume below.
		shadowOf(run.game).receiveResult(request.intent, 1, null);
		assertFalse(GameRun.engine.contains("Game.setCameraPermission(1)"));
		run.controller.resume();
		assertTrue(GameRun.engine.contains("Game.setCameraPermission(1)"));

		// Only created, not set up, so this second screen asks nothing itself and only maps the
		// denial to result code 2.
		PermissionActivity refused = Robolectric.buildActivity(PermissionActivity.class, request.intent).create().get();
		refused.onRequestPermissionsResult(700, new String[] {CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals(2, shadowOf(refused).getResultCode());

		// Taken back in the settings: the next ask is no longer the first, so it explains first.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
		asker = new Thread(Game::requestCameraPermissionStatic);
		asker.start();
		AlertDialog dialog = null;
		// Same 2 s polling budget, idling each time so the dialog posted from the asking thread
		// gets shown.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(20);
			idle();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertEquals(run.game.getString(0x7f0800d7), shadowOf(dialog).getTitle());
		assertEquals(run.game.getString(0x7f0800d9), shadowOf(dialog).getMessage());
		assertEquals(run.game.getString(0x7f0803c7), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		asker.join(5000);
		assertFalse(asker.isAlive());
		// The positive button records response 2, releases the asker and opens the app's settings
		// screen.
		assertEquals(2, run.game.dialogResponded);
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(run.game).getNextStartedActivity().getAction());
	}

	@Test
	public void cameraStartReportsTheSdkFailureAndEndsWithoutACamera() throws Exception {
		GameRun run = GameRun.start();
		Game.hasCamera = true;
		Game.startInitCameraStatic();
		// With hasCamera set but no permission, no init task is created.
		assertNull("no permission, no start", run.game.vuforiaInitTask);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
		Game.hasCamera = false;
		Game.startInitCameraStatic();
		// With the permission but no camera, still no task.
		assertNull(run.game.vuforiaInitTask);

		Game.hasCamera = true;
		Game.startInitCameraStatic();
		// With both conditions met the task runs and returns 0; the idle then delivers that value
		// to the engine, and no tracker task follows.
		assertEquals(0, (int) run.game.vuforiaInitTask.get(5, TimeUnit.SECONDS));
		idle();
		assertTrue(GameRun.engine.contains("Game.setInitCameraResult(0)"));
		assertNull("a failed start loads no tracker", Game.loadTrackerTask);
	}

	@Test
	public void trackerLoadsAndCanBeCancelledAndTheCameraFlipsWithTheScreen() throws Exception {
		GameRun run = GameRun.start();
		Game.startLoadTrackerTaskStatic();
		Game.LoadTrackerTask task = Game.loadTrackerTask;
		assertEquals(0, (int) task.get(5, TimeUnit.SECONDS));
		assertTrue(GameRun.engine.contains("Game.nativeLoadTrackerData()"));
		idle();
		// Completion clears the static task on the main thread, hence the idle before the check.
		assertNull(Game.loadTrackerTask);

		// Ending straight after starting, while the game's lockObject is held, must cancel the
		// task and clear the static field.
		synchronized (run.game.lockObject) {
			Game.startLoadTrackerTaskStatic();
			task = Game.loadTrackerTask;
			Game.endLoadTrackerTaskStatic();
		}
		assertTrue(task.isCancelled());
		assertNull(Game.loadTrackerTask);

		Display display = run.game.getWindowManager().getDefaultDisplay();
		ShadowDisplay screen = shadowOf(display);
		// Rotation 3 is 270°, matching the angle passed to the listener.
		screen.setRotation(3);
		Game.orientationListener.onOrientationChanged(270);
		assertFalse("no flip before the GL view is ready", GameRun.engine.contains("Game.nativeFlipCamera()"));
		// Drawing one 1280 × 720 frame readies the GL view, after which the same change flips the
		// camera and reports reverse landscape as 1.
		run.drawFrames(1280, 720, 1);
		Game.orientationListener.onOrientationChanged(270);
		assertTrue(GameRun.engine.contains("Game.nativeFlipCamera()"));
		assertEquals(1, Game.isReverseLandscape());
	}
}
