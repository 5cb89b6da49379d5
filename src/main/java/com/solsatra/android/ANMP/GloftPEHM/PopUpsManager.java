/*
 * A lazily created singleton that holds the activity, the layout and the current
 * PopUpsViewComponent. init stores the activity and layout, and createView builds the component
 * that most later calls delegate to. setParams, setViewSize, stopView and sendControllerEvent
 * dereference the component without a null check, so createView must run before them. destroy
 * releases the component, posts a ShowMessageRunnable with an empty message, and drops all
 * references, so init and createView are needed again before reuse. Error and state callbacks go
 * out through PopUpsBridgeClass.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

public class PopUpsManager {

	private static PopUpsManager instance;

	private PopUpsViewComponent viewComponent;

	private RelativeLayout layout;

	private int width;
	private int height;

	ProgressDialog progressDialog;
	Activity activity;

	private PopUpsManager() {
		width = 0;
		height = 0;

		viewComponent = null;
	}

	/**
	 * Creates the instance on first use, with no locking.
	 */
	public static PopUpsManager GetInstance() {
		if (instance == null) {
			instance = new PopUpsManager();
		}

		return instance;
	}

	public final void init(Activity activity, RelativeLayout layout) {
		// A null argument reports E_UNDEFINED (-1) and keeps any activity and layout already
		// stored.
		if (activity == null || layout == null) {
			PopUpsBridgeClass.OnErrorMessage(PopUpsManager$PopUpsError.E_UNDEFINED.getCode());
			return;
		}

		this.activity = activity;
		this.layout = layout;
	}

	/**
	 * A null or empty url does nothing. Exceptions from startActivity, such as having no app for
	 * the Uri, are swallowed.
	 */
	public final void openUrl(String url) {
		if (url == null || url.isEmpty()) {
			return;
		}
		try {
			Intent viewIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(url));
			activity.startActivity(viewIntent);
		} catch (Exception e) {

		}
	}

	public final void setParams(String key, String url) {
		viewComponent.setIGBParams(key, url);
	}

	public final boolean createView() {
		// A constructor never returns null, so this always returns true.
		viewComponent = new PopUpsViewComponent(this);
		return viewComponent != null;
	}

	public final void destroy() {
		// Does nothing if init never succeeded or destroy already ran.
		if (activity == null) {
			return;
		}
		if (viewComponent != null) {
			viewComponent.release();
		}

		// Posted before activity is cleared, while the reference is still usable.
		activity.runOnUiThread(new ShowMessageRunnable(this, false, ""));

		viewComponent = null;

		layout = null;
		activity = null;
	}

	/**
	 * Static, so it can be called with no manager reference; it does nothing when there is no
	 * instance or no component.
	 */
	public static void handleBackButton() {
		if (instance == null) {
			return;
		}
		if (instance.viewComponent != null) {
			instance.viewComponent.hide();
		}
	}

	private void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final void setViewSize(int x, int y, int width, int height) {
		viewComponent.setViewSize(x, y, width, height);
	}

	private void showMessage(String message, boolean visible) {
		activity.runOnUiThread(new ShowMessageRunnable(this, false, message));
	}

	private void hideView() {
		if (viewComponent != null) {
			viewComponent.hide();
		}
	}

	private void onShow() {
	}

	private void onHide() {
	}

	public final void stopView() {
		viewComponent.stop();
	}

	private static void OnViewState(int state) {
		PopUpsBridgeClass.OnViewState(state);
	}

	/**
	 * Returns E_VS_UNDEFINED (-1) when no component exists, such as before createView or after
	 * destroy.
	 */
	public final int getViewState() {
		if (viewComponent != null) {
			return viewComponent.getViewState();
		}
		return PopUpsManager$ViewState.E_VS_UNDEFINED.getCode();
	}

	private int getWidth() {
		return this.width;
	}

	private int getHeight() {
		return this.height;
	}

	public static void OnErrorMessage(int code) {
		PopUpsBridgeClass.OnErrorMessage(code);
	}

	private static void OnDownloadState(int state) {
		PopUpsBridgeClass.OnDownloadState(state);
	}

	public final PopUpsManager$PopUpsError showWebView(boolean isMainThread, String src,
			String ctl) {
		PopUpsManager$PopUpsError result = PopUpsManager$PopUpsError.E_UNDEFINED;

		// With no component, reports E_FAILED_TO_CREATE_WEBVIEW (code 6) to native code and
		// returns it.
		if (viewComponent == null) {
			result = PopUpsManager$PopUpsError.E_FAILED_TO_CREATE_WEBVIEW;
			PopUpsBridgeClass.OnErrorMessage(result.getCode());

		} else {
			result = viewComponent.showWebView(true, src, ctl);
		}

		return result;
	}

	public final void sendControllerEvent(int type, double pos) {
		viewComponent.onControllerEvent(type, pos);
	}

	public final RelativeLayout getLayout() {
		return layout;
	}

	public final Activity getActivity() {
		return activity;
	}

	public final PopUpsViewComponent getViewComponent() {
		return viewComponent;
	}
}
