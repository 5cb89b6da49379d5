/*
 * A static bridge between native code and the PopUpsManager singleton. InitBridgeLibrary must run
 * first, because it stores the activity that DestroyPopUps, HidePopUpsView and ShowPopUpsView use
 * to post work to the UI thread. The On methods pass events on to the matching native callbacks.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.concurrent.FutureTask;

public class PopUpsBridgeClass {
	/**
	 * Null until InitBridgeLibrary runs; DestroyPopUps and HidePopUpsView dereference it directly.
	 */
	static Activity activity = null;

	public static void InitBridgeLibrary(Activity activity,
			RelativeLayout layout) {
		PopUpsManager.GetInstance().init(activity, layout);
		PopUpsBridgeClass.activity = activity;
	}

	public static boolean InitPopUps() {
		return PopUpsManager.GetInstance().createView();
	}

	public static void SetPopUpsViewSize(int x, int y, int width, int height) {
		PopUpsManager.GetInstance().setViewSize(x, y, width, height);
	}

	public static void DestroyPopUps() {
		activity.runOnUiThread(new DestroyPopUpsRunnable());
	}

	public static int PopUpsViewState() {
		return PopUpsManager.GetInstance().getViewState();
	}

	public static void HidePopUpsView() {
		activity.runOnUiThread(new HidePopUpsViewRunnable());
	}

	/**
	 * On a worker thread the caller blocks in task.get() until the UI thread has run the callable;
	 * on the UI thread, runOnUiThread runs it at once. Any exception, including a null activity,
	 * leaves E_UNDEFINED and returns -1.
	 */
	public static int ShowPopUpsView(String url, String ctl) {
		PopUpsManager$PopUpsError result = PopUpsManager$PopUpsError.E_UNDEFINED;

		try {
			final FutureTask<PopUpsManager$PopUpsError> task = new FutureTask<PopUpsManager$PopUpsError>(
					new ShowPopUpsViewCallable(url, ctl));
			activity.runOnUiThread(task);
			result = task.get();
		} catch (Exception e) {

		}

		return result.getCode();
	}

	public static void SetIGBParams(String key, String url) {
		PopUpsManager.GetInstance().setParams(key, url);
	}

	public static void OnControllerEvent(int type, double pos) {
		PopUpsManager.GetInstance().sendControllerEvent(type, pos);
	}

	public static void OnAssetTracking(String url) {
		nativeOnAssetTracking(url);
	}

	public static void OnDownloadState(int state) {
		nativeOnDownloadState(state);
	}

	public static void OnViewState(int state) {
		nativeOnViewState(state);
	}

	public static void OnErrorMessage(int code) {
		nativeOnErrorMessage(code);
	}

	public native static void nativeOnErrorMessage(int code);

	public native static void nativeOnAssetTracking(String url);

	public native static void nativeOnDownloadState(int state);

	public native static void nativeOnViewState(int state);
}
