/*
 * Web view client for the ad page that reports load results back to AdLoadTask and routes clicked
 * links. A load error sets failed, which onPageFinished turns into pageLoaded false before it
 * interrupts the sleeping load thread; failed is reset after every finished page. The web view
 * never follows a link by itself; only redirect links are loaded back into it. Prefixed links go
 * to the game, the in-game browser or a store app, and anything else opens through an ACTION_VIEW
 * intent.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class AdWebViewClient extends WebViewClient {
	final AdServer server;
	boolean failed = false;

	AdWebViewClient(AdServer server) {
		this.server = server;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Only a page that finishes during a load attempt counts, so later navigation in a shown
		// ad leaves pageLoaded and the thread alone.
		if ((server.adState == "SOLSATRA_LOADING")) {
			if (failed) {
				server.pageLoaded = false;
			} else {
				server.pageLoaded = true;
			}
			try {
				server.loadThread.interrupt();
			} catch (Exception ignored) {

			}
		}
		failed = false;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		failed = true;
		if (server.adState == "SOLSATRA") {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			if (url.startsWith("goto:")) {
				// goto: hands the rest of the URL to the current game activity's splashScreenFunc,
				// and browser: opens the rest in the in-game browser.
				Game.currentActivity.splashScreenFunc(url.replace("goto:", ""));
			} else if (url.startsWith("browser:")) {
				InGameBrowser.showInGameBrowserWithUrl(url.replace("browser:", ""));
			} else if (url.startsWith("skt:")) {
				// The product id is the text after skt:; if the store app's launch intent is
				// missing, a toast is shown instead.
				Intent intent = server.context.getPackageManager().getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
				String productId = url.replace("skt:", "");
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
					intent.setAction("COLLAB_ACTION");
					intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + productId + "/0").getBytes());
					intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
					server.context.startActivity(intent);
				} else {
					Toast.makeText(server.context, "T store not found...", Toast.LENGTH_SHORT).show();
				}
			} else if (url.contains("promo.example/redir/")) {
				view.loadUrl(url);
			} else if (url.startsWith("link:")) {
				server.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("link:", ""))));
			} else {
				server.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		} catch (Exception e) {
			// A failed launch, e.g. no app able to handle the intent, marks the page as failed for
			// the next onPageFinished.
			failed = true;
		}
		// Returning true stops the web view from navigating on its own.
		return true;
	}
}
