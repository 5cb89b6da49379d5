/*
 * onCreate layers a JavaScript-enabled WebView filling a black FrameLayout with an ImageButton
 * pinned to the top right. It hands page loads to YoukuWebViewClient and the button to
 * YoukuCloseListener, then loads the embed page for the id. onDestroy destroys the WebView and
 * then calls GameGLSurfaceView.callNativeResume, so the engine resumes whenever the activity is
 * destroyed, by the button or otherwise.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

/**
 * Plays the video of the "VIDEO_ID" extra in the player page of its host, shown full screen in a
 * WebView with a close button in the top-right corner. The page's base address is the setting
 * "youku" of the preferences file "Servers". Closing hands control back to the game.
 */
public class YoukuPlayer extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		layout.setBackgroundColor(Color.BLACK);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new YoukuWebViewClient(this));
		layout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ImageButton closeButton = new ImageButton(this);
		closeButton.setImageResource(R.drawable.close);
		closeButton.setBackgroundColor(Color.TRANSPARENT);
		closeButton.setOnClickListener(new YoukuCloseListener(this));
		// Added after the WebView, so the FrameLayout draws the button on top of the page.
		layout.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(layout);
		// The id is percent-encoded and appended after "/embed/".
		webView.loadUrl(SUtils.getPreferenceString("youku", "http://player.youku.com", "Servers") + "/embed/"
				+ Uri.encode(getIntent().getStringExtra("VIDEO_ID")));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView after the activity is destroyed; nothing uses it afterwards.
		webView.destroy();
		GameGLSurfaceView.callNativeResume();
	}
}
