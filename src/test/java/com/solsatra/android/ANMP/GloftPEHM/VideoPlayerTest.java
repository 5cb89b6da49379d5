/*
 * Opens the players that Game.playYouTube starts, with a local server answering the video lookup,
 * the playlist feed and the Youku page. It checks what each player requests, what it plays or
 * shows, and what it tells the engine on closing. The YouTube player looks its video up off the
 * main thread, so the tests wait until the video view has a URI or a dialog appears.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.VideoView;

import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The video players the engine opens with Game.playYouTube.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

	private static String enc(String s) throws Exception {
		// Percent-encodes a value; the stream map is encoded a second time as it is placed inside
		// the lookup answer.
		return URLEncoder.encode(s, "UTF-8");
	}

	/** Runs the main looper until the condition holds (the loader works on a background thread). */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Each round checks the condition, fails with "timed out" once ten seconds have passed,
		// idles the main looper and sleeps 10 ms.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static ActivityController<OpenYouTubePlayerActivity> play(Intent intent) throws InterruptedException {
		// setup takes the activity through create, start and resume, and loadStarted must already
		// be true by then.
		ActivityController<OpenYouTubePlayerActivity> player = Robolectric.buildActivity(OpenYouTubePlayerActivity.class, intent).setup();
		assertTrue(OpenYouTubePlayerActivity.loadStarted);
		return player;
	}

	@Test
	public void youTubeVideoIsLookedUpPlaysWithItsButtonsAndClosingReturnsToTheGame() throws Exception {
		GameRun run = GameRun.start();
		try (LocalServer server = new LocalServer()) {
			String streams = "itag=43&url=" + enc("http://media.test/webm?id=v1") + "&sig=A&type=" + enc("video/webm")
					+ ",itag=18&url=" + enc("http://media.test/mp4?id=v1") + "&sig=B&type=" + enc("video/mp4; codecs=\"avc1\"");
			server.serve("youtube").answer("/get_video_info", "status=ok&url_encoded_fmt_stream_map=" + enc(streams));
			Game.playYouTube("v1", 0);
			ActivityController<OpenYouTubePlayerActivity> player = play(shadowOf(run.game).getNextStartedActivity());
			OpenYouTubePlayerActivity activity = player.get();
			VideoView view = (VideoView) activity.findViewById(R.id.video_view);
			waitFor(() -> shadowOf(view).getVideoURIString() != null);
			// The lookup query begins with & straight after ?, so the path is matched exactly.
			assertEquals("/get_video_info?&video_id=v1", server.requests.get(0));
			assertEquals("http://media.test/mp4?id=v1&signature=B", shadowOf(view).getVideoURIString());
			assertEquals("v1", activity.videoId);
			// Playback starts before the video is prepared, and the loading layout stays visible
			// until onPrepared hides it.
			assertTrue(view.isPlaying());
			assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
			shadowOf(view).getOnPreparedListener().onPrepared(null);
			assertEquals(View.GONE, activity.loadingLayout.getVisibility());

			View playPause = activity.findViewById(R.id.play_pause);
			playPause.performClick();
			assertFalse(view.isPlaying());
			playPause.performClick();
			assertTrue(view.isPlaying());
			activity.findViewById(R.id.close).performClick();
			assertTrue(activity.isFinishing());
			// After destroy, the engine's sound is resumed, loadStarted is cleared and v1 is
			// stored as true in the YouTube preferences.
			player.pause().stop().destroy();
			assertTrue(GameRun.engine.contains("Game.nativeResumeSound()"));
			assertFalse(OpenYouTubePlayerActivity.loadStarted);
			assertTrue(activity.getSharedPreferences("YouTube", 0).getBoolean("v1", false));
		}
	}

	@Test
	public void unknownYouTubeIdShowsTheGamesErrorInItsLanguageAndItsButtonClosesThePlayer() throws Exception {
		GameRun run = GameRun.start();
		try (LocalServer server = new LocalServer()) {
			server.serve("youtube").answer("/get_video_info", "status=fail&errorcode=100&reason=" + enc("This video does not exist."));
			// Language 1 makes the player use the _fr strings for the error dialog and its button.
			Game.SetGameLanguage(1);
			// Kept so that the wait below ends only when a new dialog appears.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			Game.playYouTube("noSuchVideo", 0);
			OpenYouTubePlayerActivity activity = play(shadowOf(run.game).getNextStartedActivity()).get();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(activity.getString(R.string.youtube_error_title_fr), shadowOf(dialog).getTitle());
			assertEquals(activity.getString(R.string.youtube_error_message_fr), shadowOf(dialog).getMessage());
			Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			assertEquals(activity.getString(R.string.ok_button_fr), ok.getText());
			ok.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(activity.isFinishing());
			// A failed lookup never gives the video view a URI.
			assertNull(shadowOf((VideoView) activity.findViewById(R.id.video_view)).getVideoURIString());
		}
	}

	@Test
	public void playlistPlaysItsLatestVideoAndTheVideosEndClosesThePlayer() throws Exception {
		GameRun.start();
		try (LocalServer server = new LocalServer()) {
			server.serve("youtube")
					.answer("/feeds/api/playlists/PL1", "{\"feed\":{\"entry\":[{\"media$group\":{\"yt$videoid\":{\"$t\":\"v9\"}}}]}}")
					.answer("/get_video_info", "url_encoded_fmt_stream_map=" + enc("url=" + enc("http://media.test/v9?n=1") + "&sig=C"));
			OpenYouTubePlayerActivity activity = play(new Intent(null, Uri.parse("ytpl://PL1"),
					RuntimeEnvironment.getApplication(), OpenYouTubePlayerActivity.class)).get();
			VideoView view = (VideoView) activity.findViewById(R.id.video_view);
			waitFor(() -> shadowOf(view).getVideoURIString() != null);
			// The playlist feed is fetched first, then the lookup for the id taken from the
			// entry's yt$videoid $t field.
			assertTrue(server.requests.get(0).startsWith("/feeds/api/playlists/PL1?"));
			assertEquals("/get_video_info?&video_id=v9", server.requests.get(1));
			// A stream with no itag or type is still played, with sig C appended as signature.
			assertEquals("http://media.test/v9?n=1&signature=C", shadowOf(view).getVideoURIString());
			assertEquals("v9", activity.videoId);
			// When the video ends, it is marked completed and the player closes.
			shadowOf(view).getOnCompletionListener().onCompletion(null);
			assertTrue(OpenYouTubePlayerActivity.isVideoCompleted());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void youkuVideoOpensItsPageInAWebViewWithACloseButton() throws Exception {
		GameRun run = GameRun.start();
		try (LocalServer server = new LocalServer()) {
			server.serve("youku");
			// Mode 1 starts YoukuPlayer instead of the YouTube player.
			Game.playYouTube("XMTI1", 1);
			ActivityController<YoukuPlayer> youku = Robolectric.buildActivity(YoukuPlayer.class, shadowOf(run.game).getNextStartedActivity()).setup();
			YoukuPlayer player = youku.get();
			// The content's first child is the player's layout: the WebView sits at index 0 and
			// the close button at index 1.
			ViewGroup layout = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
			WebView page = (WebView) layout.getChildAt(0);
			assertEquals(server.url() + "/embed/XMTI1", shadowOf(page).getLastLoadedUrl());
			assertTrue(shadowOf(page).getWebViewClient() instanceof YoukuWebViewClient);
			layout.getChildAt(1).performClick();
			assertTrue(player.isFinishing());
			youku.pause().stop().destroy();
			assertTrue(GameRun.engine.contains("Game.nativeResumeSound()"));
		}
	}
}
