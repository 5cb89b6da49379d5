/*
 * A full-screen video player activity: onCreate reads the launching intent's Uri, builds a video
 * source for the ytpl or ytv scheme, and starts a VideoLoaderTask with it while a loading layout
 * covers the screen. Playback state lives in static fields (paused, resumePosition, pendingResume,
 * hasWindowFocus, videoCompleted and the volume values), so it is shared by every instance of the
 * activity. Losing focus or pausing goes through pausePlayback, which stores the position and sets
 * pendingResume. resumeIfPaused restarts playback only once both pendingResume and window focus
 * hold. onDestroy cancels the loader, may restore a volume level lowered by startPlayback, and
 * then calls GameGLSurfaceView.callNativeResume.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

public class OpenYouTubePlayerActivity extends Activity {

    static final String LOG_TAG = "OpenYouTubePlayer";

    /**
     * Obtained in onCreate and read by startPlayback and onDestroy for the music stream volume.
     */
    public static AudioManager audioManager;
    public static final String YTV_SCHEME = "ytv";
    public static final String PLAYLIST_SCHEME = "ytpl";

    static final String VIDEO_INFO_URL = "http://www.youtube.com/get_video_info?&video_id=";
    static final String PLAYLIST_FEED_URL = "http://gdata.youtube.com/feeds/api/playlists/";

    /**
     * Intent extra keys. onCreate copies each string extra that is present over the matching
     * default message below; an absent extra keeps the default.
     */
    public static final String ACTION_INIT = "com.keyes.video.msg.init";
    public static final String ACTION_DETECT = "com.keyes.video.msg.detect";
    public static final String ACTION_PLAYLIST = "com.keyes.video.msg.playlist";
    public static final String ACTION_TOKEN = "com.keyes.video.msg.token";
    public static final String ACTION_LOBAND = "com.keyes.video.msg.loband";
    public static final String ACTION_HIBAND = "com.keyes.video.msg.hiband";
    public static final String ACTION_ERROR_TITLE = "com.keyes.video.msg.error.title";
    public static final String ACTION_ERROR_MSG = "com.keyes.video.msg.error.msg";

    /**
     * Reset to false in onDestroy. While it is false, a focus gain with paused set starts a new
     * loader in onWindowFocusChanged.
     */
    static boolean loadStarted = false;

    /**
     * Cleared by startPlayback. While it is true, resumeIfPaused does not restart playback and
     * onStop resets resumePosition to 0.
     */
    private static boolean videoCompleted = false;

    static boolean paused = false;
    /**
     * Playback position in milliseconds, as VideoView reports it. Zero means start from the
     * beginning, so startPlayback skips the seek.
     */
    public static int resumePosition = 0;
    /**
     * Lowercased Build.MODEL, set at the end of onCreate and matched by dispatchKeyEvent.
     */
    public static String deviceModel = "";
    /**
     * Music volume as a fraction of the stream maximum, from 0 to 1, recorded by the first
     * startPlayback after a destroy.
     */
    public static float savedVolume = 0;
    /**
     * Makes the volume capture in startPlayback happen once; onDestroy clears it after its restore
     * check.
     */
    public static boolean volumeAdjusted = false;
    public static float currentVolume = 0;
    /**
     * Set by every pausePlayback call and cleared by resumeIfPaused once it runs with window
     * focus.
     */
    static boolean pendingResume = false;
    static boolean hasWindowFocus = false;

    public static boolean isVideoCompleted() {
        return videoCompleted;
    }

    static void setVideoCompleted(boolean videoCompleted) {
        OpenYouTubePlayerActivity.videoCompleted = videoCompleted;
    }

    public LinearLayout loadingLayout;
    ImageButton playPauseButton;
    private ImageButton closeButton;
    protected ProgressBar progressBar;
    protected VideoView videoView;
    protected VideoLoaderTask loadTask;

    protected String initMessage = "Initializing";
    protected String detectMessage = "Detecting Bandwidth";
    protected String playlistMessage = "Determining Latest Video in YouTube Playlist";
    protected String tokenMessage = "Retrieving YouTube Video Token";
    protected String loBandMessage = "Buffering Low-bandwidth Video";
    protected String hiBandMessage = "Buffering High-bandwidth Video";

    protected String errorTitle = "Communications Error";
    protected String okLabel = "OK";
    protected String errorMessage = "An error occurred during the retrieval of the video.  This could be due to network issues or YouTube protocols.  Please try again later.";

    BaseUrl videoSource = null;

    protected String videoId = null;

    /**
     * Set on a volume key press for the listed models; the next onWindowFocusChanged call clears
     * it and does nothing else.
     */
    public boolean skipNextFocusChange = false;

    /**
     * Seeks in the direction given by comparing pos with the current position, but only if
     * VideoView allows seeking that way. For example, current 30000 and pos 12000 takes the
     * backward branch. A playing video is paused, seeked and started again. A paused one is
     * started, kept running for 100 ms on the calling thread, and paused again. After a seek,
     * resumePosition becomes pos, or 0 for a negative pos. If seeking is not allowed, only the
     * button icon changes.
     */
    private void seekPlayback(final int pos) {
        if (videoView != null) {
            playPauseButton.setImageResource(R.drawable.ok);
            if (pos < videoView.getCurrentPosition()) {
                if (videoView.canSeekBackward()) {
                    if (!paused && videoView.canPause()) {
                        videoView.pause();
                    }
                    videoView.seekTo(pos);
                    if (!paused && videoView.canPause()) {
                        videoView.start();
                    }
                    // Leaves a paused player paused at pos after a brief start.
                    if (paused && videoView.canPause()) {
                        videoView.start();
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                        videoView.pause();
                    }
                    if (pos > 0)
                        OpenYouTubePlayerActivity.resumePosition = pos;
                    else
                        OpenYouTubePlayerActivity.resumePosition = 0;
                }
            } else {

                if (videoView.canSeekForward()) {
                    if (!paused && videoView.canPause()) {
                        videoView.pause();
                    }
                    videoView.seekTo(pos);
                    if (!paused && videoView.canPause()) {
                        videoView.start();
                    }
                    if (paused && videoView.canPause()) {
                        videoView.start();
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                        videoView.pause();
                    }
                    if (pos > 0)
                        OpenYouTubePlayerActivity.resumePosition = pos;
                    else
                        OpenYouTubePlayerActivity.resumePosition = 0;
                }
            }
        }

    }

    private void bindControls() {
        playPauseButton = (ImageButton) findViewById(R.id.play_pause);
        closeButton = (ImageButton) findViewById(R.id.close);
        showControls();
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    private void addLoadingLayout() {
        loadingLayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.loading, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (loadingLayout != null) {
            addContentView(loadingLayout, params);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showControls() {
        playPauseButton.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onPause; showControls undoes it in onResume.
     */
    public final void hideControls() {
        playPauseButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
    }

    private void readMessageExtras() {
        Intent intent = getIntent();
        String msg = intent.getStringExtra(ACTION_INIT);
        if (msg != null)
            initMessage = msg;

        msg = intent.getStringExtra(ACTION_DETECT);
        if (msg != null)
            detectMessage = msg;

        msg = intent.getStringExtra(ACTION_PLAYLIST);
        if (msg != null)
            playlistMessage = msg;

        msg = intent.getStringExtra(ACTION_TOKEN);
        if (msg != null)
            tokenMessage = msg;

        msg = intent.getStringExtra(ACTION_LOBAND);
        if (msg != null)
            loBandMessage = msg;

        msg = intent.getStringExtra(ACTION_HIBAND);
        if (msg != null)
            hiBandMessage = msg;

        msg = intent.getStringExtra(ACTION_ERROR_TITLE);
        if (msg != null)
            errorTitle = msg;

        msg = intent.getStringExtra(ACTION_ERROR_MSG);
        if (msg != null)
            errorMessage = msg;
    }

    /**
     * pendingResume is set even when already paused or the view is gone, so a later focused resume
     * still restarts playback.
     */
    final void pausePlayback() {
        pendingResume = true;
        if (!paused && videoView != null) {
            playPauseButton.setImageResource(R.drawable.pause);
            try {
                if (videoView.canPause()) {
                    videoView.pause();
                    // Keeps the larger of the stored and current position. For example, stored
                    // 40000 and current 35000 leaves 40000.
                    if (videoView.getCurrentPosition() > resumePosition)
                        resumePosition = videoView.getCurrentPosition();
                } else {
                    // A view that cannot pause is stopped and dropped, so the position restarts at
                    // 0.
                    videoView.stopPlayback();
                    videoView = null;
                    resumePosition = 0;
                }
            } catch (Exception e) {
                resumePosition = 0;
            }
            paused = true;
            return;
        }
    }

    private void initViews() {
        setContentView(R.layout.main);

        videoView = (VideoView) findViewById(R.id.video_view);

        playPauseButton = (ImageButton) findViewById(R.id.play_pause);
        closeButton = (ImageButton) findViewById(R.id.close);
        showControls();
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));

        loadingLayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.loading, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (loadingLayout != null) {
            addContentView(loadingLayout, params);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first call since the last destroy records the music volume as a fraction. On the device
     * models named below, a level above half is lowered to 75% of itself. For example, with a
     * maximum of 15 and volume 15, savedVolume is 1.0 and the new level is (int)(1.0*0.75*15) =
     * 11. Then the method seeks to any stored position, starts the video and clears paused and
     * videoCompleted. A null videoView throws at requestFocus, and the catch logs it.
     */
    final void startPlayback() {

        if (volumeAdjusted == false) {
            savedVolume = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (savedVolume > 0.5
                    && (Game.deviceModel.contains("kftt")
                            || Game.deviceModel.contains("kfjwa") || Game.deviceModel
                                .contains("kfjwi"))) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        (int) (savedVolume * 0.75D * audioManager
                                .getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
                        0);
            }
            volumeAdjusted = true;
        }
        try {
            if (resumePosition != 0) {
                seekPlayback(resumePosition);
            }
            videoView.requestFocus();
            videoView.start();
            paused = false;
            playPauseButton.setImageResource(R.drawable.ok);
            setVideoCompleted(false);
        } catch (Exception e) {
            Log.i("PLAYERDBG", "Null");
        }
    }

    private void releaseVideo() {
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        finish();
    }

    private void resumeIfPaused() {
        // pendingResume is cleared even for a completed video, so that video is not restarted on a
        // later focus gain.
        if (pendingResume && hasWindowFocus) {
            if (!isVideoCompleted()) {
                startPlayback();
            }
            pendingResume = false;
        }
    }

    public static void updateProgress() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys skip super.dispatchKeyEvent, so the activity's own key handlers never see
        // them.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
                || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && (deviceModel.contains("htc_flyer_p512_na")
                            || deviceModel.contains("sgh-i957r")
                            || deviceModel.contains("adr6330vw")
                            || deviceModel.contains("adr6425lvw")
                            || deviceModel.contains("pantechp4100") || deviceModel
                                .contains("mediapad"))) {
                // On these models a volume key press also ignores the focus change that follows.
                skipNextFocusChange = true;
            }
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);

        videoView = (VideoView) findViewById(R.id.video_view);

        playPauseButton = (ImageButton) findViewById(R.id.play_pause);
        closeButton = (ImageButton) findViewById(R.id.close);
        showControls();
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));

        loadingLayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.loading, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (loadingLayout != null) {
            addContentView(loadingLayout, params);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        Intent intent = getIntent();
        String msg = intent.getStringExtra(ACTION_INIT);
        if (msg != null)
            initMessage = msg;

        msg = intent.getStringExtra(ACTION_DETECT);
        if (msg != null)
            detectMessage = msg;

        msg = intent.getStringExtra(ACTION_PLAYLIST);
        if (msg != null)
            playlistMessage = msg;

        msg = intent.getStringExtra(ACTION_TOKEN);
        if (msg != null)
            tokenMessage = msg;

        msg = intent.getStringExtra(ACTION_LOBAND);
        if (msg != null)
            loBandMessage = msg;

        msg = intent.getStringExtra(ACTION_HIBAND);
        if (msg != null)
            hiBandMessage = msg;

        msg = intent.getStringExtra(ACTION_ERROR_TITLE);
        if (msg != null)
            errorTitle = msg;

        msg = intent.getStringExtra(ACTION_ERROR_MSG);
        if (msg != null)
            errorMessage = msg;
        // Cleared again in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Uri data = getIntent().getData();
        if (data == null) {
            finish();
            return;
        }

        String scheme = data.getScheme();
        String ssp = data.getEncodedSchemeSpecificPart();
        if (ssp == null) {
            finish();
            return;
        }

        if (ssp.startsWith("//")) {
            if (ssp.length() > 2)
                ssp = ssp.substring(2);
            else
                finish();
        }

        // Schemes match case-insensitively; any other scheme leaves videoSource null.
        if (scheme != null && scheme.equalsIgnoreCase(PLAYLIST_SCHEME))
            videoSource = new PlaylistVideoSource(ssp);
        else if (scheme != null && scheme.equalsIgnoreCase(YTV_SCHEME))
            videoSource = new SimpleUrl(ssp);
        if (videoSource == null)
            finish();

        loadingLayout.setVisibility(View.VISIBLE);
        loadTask = (VideoLoaderTask) new VideoLoaderTask(this).execute(videoSource);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Lowercased so the contains checks in dispatchKeyEvent match the lowercase literals.
        deviceModel = Build.MODEL.toLowerCase();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets a later instance start a new load when it gains focus while paused.
        loadStarted = false;
        YouTubeUtility.markVideoAsViewed(this, videoId);
        // cancel(true) may interrupt the loader thread if it is running.
        if (loadTask != null)
            loadTask.cancel(true);
        if (videoView != null)
            videoView.stopPlayback();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        loadTask = null;
        videoView = null;
        if (volumeAdjusted) {
            currentVolume = (float) audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC)
                    / (float) audioManager
                            .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Restores the volume only if the current level is still the cut from startPlayback
            // (the same division on both sides, so they are equal only at that level). For
            // example, 15/15 cut to 11/15 is restored to 15. A volume the user has changed since
            // then is left as is.
            if (OpenYouTubePlayerActivity.savedVolume > 0.5
                    && OpenYouTubePlayerActivity.currentVolume
                            == (int) (OpenYouTubePlayerActivity.savedVolume * 0.75D * audioManager
                                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC))
                            / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    && (Game.deviceModel.contains("kftt")
                            || Game.deviceModel.contains("kfjwa") || Game.deviceModel
                                .contains("kfjwi"))) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        (int) (OpenYouTubePlayerActivity.savedVolume * audioManager
                                .getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
                        0);

            }
            // Clearing it makes the next startPlayback capture the volume again.
            volumeAdjusted = false;
        }
        GameGLSurfaceView.callNativeResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // startTracking is what allows a held menu key to reach onKeyLongPress.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            event.startTracking();
            return true;
        }

        else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {

            // Returning false leaves camera presses unhandled here, so they do not reach super.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Menu and camera long presses are reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return false;
        }

        // Long presses of all other keys are consumed
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Search key releases are consumed; volume and camera releases are reported as not
        // handled.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

            return false;
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return false;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Runs before super.onPause so the position is stored while the view is still live.
        pausePlayback();
        super.onPause();
        hideControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showControls();
        // Restarts only if the window also has focus; otherwise the restart waits for
        // onWindowFocusChanged.
        resumeIfPaused();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A finished video forgets its position, so the next play starts from 0.
        if (isVideoCompleted()) {
            OpenYouTubePlayerActivity.resumePosition = 0;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (skipNextFocusChange) {
            skipNextFocusChange = false;
            return;
        }

        hasWindowFocus = hasFocus;

        // Starts a fresh loader when this instance has no load running, the window is focused and
        // playback is paused.
        if (!loadStarted && hasFocus && paused) {
            loadTask = (VideoLoaderTask) new VideoLoaderTask(this).execute(videoSource);
        }

        if (hasFocus) {
            // While paused, a stored position is only seeked to and the video stays paused; when
            // not paused, resumeIfPaused decides on a restart.
            if (paused) {
                if (OpenYouTubePlayerActivity.resumePosition != 0) {
                    seekPlayback(OpenYouTubePlayerActivity.resumePosition);
                    playPauseButton.setImageResource(R.drawable.pause);
                }
            } else
                resumeIfPaused();
        } else {
            pausePlayback();
        }
    }
}
