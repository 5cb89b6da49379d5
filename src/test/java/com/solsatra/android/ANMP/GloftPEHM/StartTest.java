/*
 * Starts Game through GameRun as the launcher would and checks the state it sets up before and
 * after the first frames. It then draws the window and saves it to target/game-main-screen.png.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: Game opens from the launcher and reaches its main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartReachesTheMainScreenAndTheEngineRenders() throws Exception {
		GameRun run = GameRun.start();
		Game game = run.game;

		assertTrue(Game.isVideoPlayed);
		assertSame(game, Game.currentActivity);
		assertNotNull(Game.glSurfaceView);
		assertSame(game, GameRenderer.context);
		// The surface stays not ready until frames are drawn.
		assertFalse(GLSurfaceView.isReady);

		// Drawing three frames at 1280 by 720 initializes and resizes the renderer. The renderer
		// stores 1280 as the larger side and 720 as the smaller one.
		run.drawFrames(1280, 720, 3);
		assertTrue(GLSurfaceView.isReady);
		assertTrue(GameRenderer.initialized);
		assertTrue(GameRenderer.IsRendered());
		assertEquals(1280, GameRenderer.largerSize);
		assertEquals(720, GameRenderer.smallerSize);
		assertTrue(GameRun.engine.containsAll(java.util.Arrays.asList("Device.nativeInit()", "Game.nativeInit()",
				"GameRenderer.nativeInit(0, 1280, 720, \"2.3.3\", 0, 0)", "GameRenderer.nativeResize(1280, 720)")));

		View window = game.getWindow().getDecorView();
		// Math.max(1, ...) keeps the bitmap at least 1 by 1, because createBitmap rejects a zero
		// size and the window may not be laid out yet.
		Bitmap shot = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/game-main-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertFalse(game.isFinishing());
	}
}
