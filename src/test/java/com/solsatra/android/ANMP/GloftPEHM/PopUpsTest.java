/*
 * Drives HTML popups through PopUpsBridgeClass the way the engine does. Results are checked in
 * Game.rootLayout, in the popup's WebView and in the recorded engine calls. Archives come from a
 * LocalServer, and popupZip builds one holding index.html and an empty img/ directory. showPopup
 * runs init, size, IGB parameters and a download, then returns the view that was added. Downloads
 * finish on another thread, so downloadWith polls the component's downloadState while idling the
 * main looper.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HTML popups as the engine drives them through PopUpsBridgeClass.
 */
@RunWith(RobolectricTestRunner.class)
public class PopUpsTest {

	@Test
	public void aPopupIsDownloadedUnpackedShownHiddenShownAgainAndDestroyed() throws Exception {
		GameRun.start();
		try (LocalServer server = new LocalServer().answer("/p.zip", popupZip())) {
			WebView view = showPopup(server.url() + "/p.zip");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			// SetPopUpsViewSize(10, 20, 300, 200) became a left margin of 10 and a width of 300.
			assertEquals(10, params.leftMargin);
			assertEquals(300, params.width);
			// The control string mode=1 from showPopup is appended as the query of the unpacked
			// index.html.
			assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/index.html?mode=1"));

			PopUpsBridgeClass.OnControllerEvent(1, 0.5);
			// Controller events reach the page as a javascript: URL carrying both arguments.
			assertEquals("javascript:onControllerEvent(1,0.5)", shadowOf(view).getLastLoadedUrl());
			// An igb: link with the key given to SetIGBParams is intercepted. It opens the
			// registered address with a view intent and reports that address to the engine through
			// nativeOnAssetTracking.
			assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "igb:shop"));
			Intent link = shadowOf(Game.currentActivity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals("http://shop.example/", link.getDataString());
			assertTrue(GameRun.engine.contains("PopUpsBridgeClass.nativeOnAssetTracking(\"http://shop.example/\")"));

			// The engine calls are cleared so the view-state calls checked next come only from the
			// hide and the second show.
			GameRun.engine.clear();
			PopUpsBridgeClass.HidePopUpsView();
			assertEquals(PopUpsManager$ViewState.E_VS_INVISIBLE.getCode(), PopUpsBridgeClass.PopUpsViewState());
			assertTrue(GameRun.engine.contains("PopUpsBridgeClass.nativeOnViewState(1)"));
			// Already unpacked: shown again at once, without a second download.
			assertEquals(PopUpsManager$PopUpsError.E_SUCCESSFUL.getCode(), PopUpsBridgeClass.ShowPopUpsView(server.url() + "/p.zip", ""));
			assertEquals(PopUpsManager$ViewState.E_VS_VISIBLE.getCode(), PopUpsBridgeClass.PopUpsViewState());
			assertTrue(GameRun.engine.contains("PopUpsBridgeClass.nativeOnViewState(2)"));
			// A single request in total proves the second show reused the files already unpacked.
			assertEquals(1, server.requests.size());

			PopUpsBridgeClass.DestroyPopUps();
			// Destroying the popup detaches its web view from the layout and reports view state 0.
			assertNull(view.getParent());
			assertEquals(PopUpsManager$ViewState.E_VS_UNDEFINED.getCode(), PopUpsBridgeClass.PopUpsViewState());
			assertTrue(GameRun.engine.contains("PopUpsBridgeClass.nativeOnViewState(0)"));
		}
	}

	@Test
	public void backHidesAShownPopupBeforeTheGameGetsIt() throws Exception {
		GameRun run = GameRun.start();
		run.drawFrames(1280, 720, 1);
		try (LocalServer server = new LocalServer().answer("/p.zip", popupZip())) {
			showPopup(server.url() + "/p.zip");
			run.game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			// The back key hides the popup and reports view state 1.
			assertEquals(PopUpsManager$ViewState.E_VS_INVISIBLE.getCode(), PopUpsBridgeClass.PopUpsViewState());
			assertTrue(GameRun.engine.contains("PopUpsBridgeClass.nativeOnViewState(1)"));
		}
	}

	@Test
	public void aMissingUnreadableOrInvalidPopupReportsItsErrorAndShowsNothing() throws Exception {
		GameRun.start();
		byte[] zip = popupZip();
		try (LocalServer server = new LocalServer().answer("/text.zip", "not a popup")
				.answer("/cut.zip", Arrays.copyOf(zip, 40))) {
			PopUpsBridgeClass.InitPopUps();
			int children = Game.rootLayout.getChildCount();
			// missing.zip has no registered answer, so the server replies 404.
			download(server.url() + "/missing.zip");
			download(server.url() + "/text.zip");
			download(server.url() + "/cut.zip");
			// Each failure is told to the engine: download failed (3), not valid (1), unzip failed (5).
			assertEquals(Arrays.asList("PopUpsBridgeClass.nativeOnDownloadState(3)", "PopUpsBridgeClass.nativeOnErrorMessage(3)",
					"PopUpsBridgeClass.nativeOnDownloadState(1)", "PopUpsBridgeClass.nativeOnErrorMessage(1)",
					"PopUpsBridgeClass.nativeOnDownloadState(5)", "PopUpsBridgeClass.nativeOnErrorMessage(5)"),
					GameRun.engine.stream().filter(call -> call.matches(".*(ErrorMessage|DownloadState)\\([135]\\)")).collect(Collectors.toList()));
			// Three requests mean each failing address was fetched exactly once.
			assertEquals(3, server.requests.size());
			assertEquals(PopUpsManager$ViewState.E_VS_NOT_DOWNLOAD.getCode(), PopUpsBridgeClass.PopUpsViewState());
			// An unchanged child count shows that no failed popup added a view.
			assertEquals(children, Game.rootLayout.getChildCount());
		}
	}

	@Test
	public void destroyBeforeAnyPopupWasCreatedLetsGoOfTheGame() {
		GameRun.start();
		PopUpsBridgeClass.DestroyPopUps();
		// The manager drops its activity and layout references even when no popup was ever made.
		assertNull(PopUpsManager.GetInstance().getActivity());
		assertNull(PopUpsManager.GetInstance().getLayout());
	}

	/** The engine's calls that show a popup; answers its web view in Game's layout. */
	private static WebView showPopup(String url) throws InterruptedException {
		assertTrue(PopUpsBridgeClass.InitPopUps());
		PopUpsBridgeClass.SetPopUpsViewSize(10, 20, 300, 200);
		PopUpsBridgeClass.SetIGBParams("shop", "http://shop.example/");
		downloadWith(url, "mode=1");
		assertTrue(GameRun.engine.contains("PopUpsBridgeClass.nativeOnDownloadState(0)"));
		assertEquals(PopUpsManager$ViewState.E_VS_VISIBLE.getCode(), PopUpsBridgeClass.PopUpsViewState());
		// The popup is taken as the last child, which relies on it being appended at the end of
		// the layout.
		WebView view = (WebView) Game.rootLayout.getChildAt(Game.rootLayout.getChildCount() - 1);
		assertSame(Game.rootLayout, view.getParent());
		return view;
	}

	private static PopUpsManager$PopUpsError download(String url) throws InterruptedException {
		return downloadWith(url, "");
	}

	/** Starts the download and waits until its end reaches the UI thread. */
	private static PopUpsManager$PopUpsError downloadWith(String url, String ctl) throws InterruptedException {
		// ShowPopUpsView only starts the download and returns its downloading code at once; the
		// outcome arrives later in downloadState.
		assertEquals(PopUpsManager$PopUpsError.E_FILE_DOWNLONDING.getCode(), PopUpsBridgeClass.ShowPopUpsView(url, ctl));
		PopUpsViewComponent component = PopUpsManager.GetInstance().getViewComponent();
		long end = System.currentTimeMillis() + 5000;
		// Sleeping lets the download thread progress, and idling runs what it posted to the UI
		// thread. After five seconds the current state is returned unchanged, so the caller's
		// assertions fail.
		while (component.downloadState == PopUpsManager$PopUpsError.E_FILE_DOWNLONDING && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return component.downloadState;
	}

	private static byte[] popupZip() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("index.html"));
			zip.write("<html><body>Sale!</body></html>".getBytes(StandardCharsets.UTF_8));
			// The empty directory entry makes unpacking deal with folders as well as files.
			zip.putNextEntry(new ZipEntry("img/"));
		}
		return bytes.toByteArray();
	}
}
