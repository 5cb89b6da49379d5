/*
 * Runs the intro video activity by hand instead of through GameRun.endIntro, to check what happens
 * while it plays. The first test stops after the installer, so the intro is the first launch's,
 * and drives the display size, the main looper's clock and touches on the skip control. The second
 * test starts fully, asks Game to play the video again, and checks the player restarts after a
 * stall and across a resume without window focus.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

/**
 * The intro video between the installer and the game's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroVideoTest {

	@Test
	public void firstIntroPlaysFullScreenIsSizedAgainAfterSixSecondsAndSkipGoesOnToTheGame() {
		GameRun run = GameRun.open();
		run.answerInstaller();
		Intent intro = shadowOf(run.game).getNextStartedActivity();
		String movie = intro.getStringExtra("video_name");
		// The path is built from the SD folder and passed unchanged to the view.
		assertEquals(Game.getSDFolder() + "/intro_171.mp4", movie);
		run.controller.pause();
		MyVideoView video = Robolectric.buildActivity(MyVideoView.class, intro).setup().get();
		VideoViewCustom view = (VideoViewCustom) video.findViewById(R.id.vidPlayer);
		assertEquals(movie, shadowOf(view).getVideoPath());
		assertTrue(view.isPlaying());

		// The screen changes size after the start; the first launch's check fits the movie to it.
		ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
		display.setWidth(480);
		display.setHeight(854);
		// Six seconds of looper time run the check; from a 480 by 854 display the view measures
		// 854 wide and 480 high.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(854, view.getMeasuredWidth());
		assertEquals(480, view.getMeasuredHeight());

		View skip = video.findViewById(R.id.control);
		// Before seeking, a touch leaves skip hidden; after seekTo(8000) the same touch shows it.
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.GONE, skip.getVisibility());
		view.seekTo(8000);
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, skip.getVisibility());
		// Skip finishes the activity, marks the video completed and starts Game.
		skip.performClick();
		assertTrue(video.isFinishing());
		assertEquals(1, MyVideoView.isVideoCompleted());
		assertEquals(Game.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterIntroIsRestartedWhenStalledAndSurvivesAResumeWithoutFocus() {
		GameRun run = GameRun.start();
		// ResumeVideoPlay starts the video activity again from the running game.
		Game.ResumeVideoPlay();
		ActivityController<MyVideoView> controller =
				Robolectric.buildActivity(MyVideoView.class, shadowOf(run.game).getNextStartedActivity()).setup();
		MyVideoView video = controller.get();
		VideoView view = (VideoView) video.findViewById(R.id.vidPlayer);
		// After a pause, six seconds of looper time find the player playing again.
		view.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertTrue(view.isPlaying());

		// A stalled movie cannot pause: losing focus drops the player, and the activity resumes
		// before its window has focus again.
		view.pause();
		video.onWindowFocusChanged(false);
		// The resume runs while the window reports no focus, so the player stays stopped until
		// focus returns.
		controller.pause().resume();
		assertFalse(view.isPlaying());
		video.onWindowFocusChanged(true);
		assertTrue(view.isPlaying());
	}
}
