/*
 * Keeps one popup at a time. showWebView compares the requested source with the current one: it
 * reuses an unpacked page or a running download, and otherwise releases the old view and starts a
 * new download on a background thread. That thread fetches the zip into the cache, unpacks it
 * beside the zip and posts the result to the UI thread. There, a result whose source has changed
 * meanwhile is dropped. The web view is made on the first show and added to the manager's layout
 * with the last size given to setViewSize.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a popup (a zip holding index.html and its files), unpacks it and shows it in a web view
 * inside the manager's layout. Download and view states and errors go to the engine through
 * PopUpsBridgeClass. A link "igb:KEY" opens the url given for KEY by setIGBParams; other links
 * leave the popup through the manager's openUrl.
 */
public class PopUpsViewComponent {
	private final PopUpsManager manager;
	/**
	 * A key set twice keeps its last url; a link with an unknown key resolves to null.
	 */
	private final Map<String, String> igbParams = new HashMap<String, String>();
	/**
	 * Fills the whole layout until setViewSize is called.
	 */
	private RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
	private WebView webView;
	private Thread downloadThread;
	/** The source being or last downloaded, and the page its zip unpacked to. */
	private String source;
	private File page;
	private PopUpsManager$ViewState viewState = PopUpsManager$ViewState.E_VS_NOT_DOWNLOAD;
	/** E_FILE_DOWNLONDING while a download runs, then E_SUCCESSFUL or the error that ended it. */
	volatile PopUpsManager$PopUpsError downloadState = PopUpsManager$PopUpsError.E_UNDEFINED;

	public PopUpsViewComponent(PopUpsManager manager) {
		this.manager = manager;
	}

	public final void setIGBParams(String key, String url) {
		igbParams.put(key, url);
	}

	/** Stops any download and takes the web view out of the layout. */
	public final void release() {
		// stop runs first, so a download in flight loses its source and its posted result is
		// dropped.
		stop();
		if (webView != null) {
			((RelativeLayout) webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
		// Reported to the engine even when there was no view to remove.
		setViewState(PopUpsManager$ViewState.E_VS_NOT_DOWNLOAD);
	}

	public final void hide() {
		if (webView != null) {
			// GONE frees the view's space in the layout; the state is reported only when a view
			// exists.
			webView.setVisibility(View.GONE);
			setViewState(PopUpsManager$ViewState.E_VS_INVISIBLE);
		}
	}

	/** Drops a running download, so its popup never shows, and stops the page's loading. */
	public final void stop() {
		if (downloadThread != null) {
			// Blocking network reads may not react to the interrupt, so the thread can still run
			// to the end; its result is dropped only because source no longer matches.
			downloadThread.interrupt();
			downloadThread = null;
			source = null;
		}
		if (webView != null) {
			webView.stopLoading();
		}
	}

	public final void setViewSize(int x, int y, int width, int height) {
		// New params are built on every call; they apply to the current view now, or to a view
		// made later in show.
		viewParams = new RelativeLayout.LayoutParams(width, height);
		viewParams.leftMargin = x;
		viewParams.topMargin = y;
		if (webView != null) {
			webView.setLayoutParams(viewParams);
		}
	}

	/** Returns a PopUpsManager$ViewState code. */
	public final int getViewState() {
		return viewState.getCode();
	}

	/**
	 * Shows the popup of src at once if it is already unpacked (E_SUCCESSFUL), else starts its
	 * download (E_FILE_DOWNLONDING) and shows it when it is unpacked. ctl is passed to the page as
	 * its query.
	 */
	public final PopUpsManager$PopUpsError showWebView(boolean isMainThread, final String src, final String ctl) {
		// A repeat request for a source that is still downloading starts no second download; when
		// it finishes, the page opens with the first call's ctl.
		if (src.equals(source) && downloadState == PopUpsManager$PopUpsError.E_FILE_DOWNLONDING) {
			return downloadState;
		}
		// An already unpacked page is reloaded with the new ctl and no download.
		if (src.equals(source) && page != null) {
			show(ctl);
			return PopUpsManager$PopUpsError.E_SUCCESSFUL;
		}
		release();
		source = src;
		page = null;
		setDownloadState(PopUpsManager$PopUpsError.E_FILE_DOWNLONDING);
		final Activity activity = manager.getActivity();
		// The folder is named after the source's hash in hex, so a hashCode of -1 gives
		// "popups/ffffffff". Sources with equal hashes share a folder, and a new download unpacks
		// over whatever is already there.
		final File folder = new File(activity.getCacheDir(), "popups/" + Integer.toHexString(src.hashCode()));
		downloadThread = new Thread(new Runnable() {
			@Override
			public void run() {
				final PopUpsManager$PopUpsError result = download(src, folder);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A result whose source has changed since it was requested, because of
						// stop, release or a newer request, is ignored entirely.
						if (!src.equals(source)) {
							return;
						}
						// Cleared before show, so a later stop does not interrupt a thread that
						// has already finished.
						downloadThread = null;
						setDownloadState(result);
						if (result == PopUpsManager$PopUpsError.E_SUCCESSFUL) {
							page = new File(folder, "index.html");
							show(ctl);
						} else {
							// On failure, page stays null and no view is made; the engine gets the
							// error both as the download state and through OnErrorMessage.
							PopUpsBridgeClass.OnErrorMessage(result.getCode());
						}
					}
				});
			}
		});
		downloadThread.start();
		return PopUpsManager$PopUpsError.E_FILE_DOWNLONDING;
	}

	/** Passes a controller event to the shown page's onControllerEvent(type, pos). */
	public final void onControllerEvent(int type, double pos) {
		if (webView != null) {
			// pos is written by Java's double-to-text, so 0.5 becomes "0.5" and 0.00001 becomes
			// "1.0E-5"; both parse as JavaScript numbers.
			webView.loadUrl("javascript:onControllerEvent(" + type + "," + pos + ")");
		}
	}

	/** Fetches src into folder and unpacks it there; runs off the UI thread. */
	private static PopUpsManager$PopUpsError download(String src, File folder) {
		// The zip sits next to the folder with the same name plus ".zip", for example
		// popups/ffffffff.zip.
		File zip = new File(folder.getParentFile(), folder.getName() + ".zip");
		try {
			// The result of mkdirs is not checked; a missing directory surfaces as an IOException
			// from FileOutputStream.
			folder.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
			// An HTTP error status makes getInputStream throw, which ends as
			// E_FILE_DOWNLOND_FAILED. Both streams are closed before disconnect.
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
				copy(in, out);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			// A partly written zip is deleted so it cannot be unpacked later.
			zip.delete();
			return PopUpsManager$PopUpsError.E_FILE_DOWNLOND_FAILED;
		}
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
				File file = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					// A ZipInputStream reports end of data at the end of the current entry, so
					// each file receives only its own entry's bytes.
					copy(in, out);
				}
			}
		} catch (IOException e) {
			return PopUpsManager$PopUpsError.E_UNZIP_FAILED;
		} finally {
			// The zip is deleted in every outcome once unpacking has been tried.
			zip.delete();
		}
		// index.html must sit at the top of the archive; a zip that holds it only inside a
		// subfolder gives E_FILE_NOT_VALID.
		return new File(folder, "index.html").isFile() ? PopUpsManager$PopUpsError.E_SUCCESSFUL
				: PopUpsManager$PopUpsError.E_FILE_NOT_VALID;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			out.write(buffer, 0, n);
		}
	}

	/** Shows the unpacked page, making its web view on first use. */
	private void show(String ctl) {
		if (webView == null) {
			webView = new WebView(manager.getActivity());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// file links load in place, so the popup's own pages and assets work.
					if (url.startsWith("file:")) {
						return false;
					}
					// For example, "igb:shop" becomes igbParams.get("shop"); any other url is
					// passed on unchanged.
					String target = url.startsWith("igb:") ? igbParams.get(url.substring(4)) : url;
					PopUpsBridgeClass.OnAssetTracking(target);
					manager.openUrl(target);
					return true;
				}
			});
			manager.getLayout().addView(webView, viewParams);
		}
		webView.loadUrl("file://" + page.getAbsolutePath() + (ctl == null || ctl.isEmpty() ? "" : "?" + ctl));
		webView.setVisibility(View.VISIBLE);
		setViewState(PopUpsManager$ViewState.E_VS_VISIBLE);
	}

	private void setViewState(PopUpsManager$ViewState state) {
		viewState = state;
		// Every view-state change is forwarded to the engine, including repeated ones.
		PopUpsBridgeClass.OnViewState(state.getCode());
	}

	private void setDownloadState(PopUpsManager$PopUpsError state) {
		downloadState = state;
		PopUpsBridgeClass.OnDownloadState(state.getCode());
	}
}
