/*
 * onPreExecute sets the static loadStarted flag. doInBackground resolves the video id and stream
 * address on a worker thread and stores the id in activity.videoId. onPostExecute, back on the UI
 * thread, either shows the error dialog or wires up the VideoView and calls startPlayback. The
 * task object is also the VideoView's prepared and completion listener and the dialog's button
 * listener, so every callback of one load acts on the same activity.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

/**
 * Looks up the stream of the player's video (for a playlist, of its latest video) and plays it in
 * the player's VideoView. When there is none or the look-up fails, a dialog with the game's error
 * text for its language shows, and its button closes the player.
 */
final class VideoLoaderTask extends AsyncTask<BaseUrl, Void, Uri>
		implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, DialogInterface.OnClickListener {
	final OpenYouTubePlayerActivity activity;

	VideoLoaderTask(OpenYouTubePlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		OpenYouTubePlayerActivity.loadStarted = true;
	}

	/**
	 * A null source (the player finishes on an unknown URI) looks nothing up.
	 */
	@Override
	protected final Uri doInBackground(BaseUrl... params) {
		// Only the first argument is read; any others are ignored.
		BaseUrl source = params[0];
		if (source == null) {
			return null;
		}
		try {
			// A playlist needs a feed query to find its newest id, while any other source's getUrl
			// is used directly as the video id.
			String videoId = source instanceof PlaylistVideoSource
					? YouTubeUtility.queryLatestPlaylistVideo((PlaylistVideoSource) source) : source.getUrl();
			// Written before the stream look-up, so the id is kept even when no stream is found.
			activity.videoId = videoId;
			String stream = videoId == null ? null : YouTubeUtility.calculateYouTubeUrl(videoId);
			return stream == null ? null : Uri.parse(stream);
		} catch (Exception e) {
			Log.w(OpenYouTubePlayerActivity.LOG_TAG, "No stream for " + source.getUrl(), e);
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Uri stream) {
		// If the player was closed during the look-up, nothing is shown over an activity that is
		// going away.
		if (activity.isFinishing()) {
			return;
		}
		if (stream == null) {
			// Called before the builder reads the three Game.youtubeError fields.
			Game.GetMessageErroOpenYoutobe();
			// The dialog is not cancelable, so back cannot close it; the only way out is the
			// button, which finishes the player.
			new AlertDialog.Builder(activity).setTitle(Game.youtubeErrorTitle).setMessage(Game.youtubeErrorMessage)
					.setCancelable(false).setPositiveButton(Game.youtubeErrorButton, this).show();
		} else if (activity.videoView != null) {
			// The listeners are set before setVideoURI starts preparing, so even a quick
			// preparation still reaches onPrepared.
			activity.videoView.setOnPreparedListener(this);
			activity.videoView.setOnCompletionListener(this);
			activity.videoView.setVideoURI(stream);
			activity.startPlayback();
		}
	}

	/** The stream is ready to play: the loading layout goes. */
	@Override
	public final void onPrepared(MediaPlayer mp) {
		activity.loadingLayout.setVisibility(View.GONE);
	}

	/** The end of the video closes the player. */
	@Override
	public final void onCompletion(MediaPlayer mp) {
		OpenYouTubePlayerActivity.setVideoCompleted(true);
		activity.finish();
	}

	/** The error dialog's button closes the player. */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
