package com.solsatra.android.ANMP.GloftPEHM;

/**
 * Downloads a popup and shows it in a web view inside the manager's layout. Compile-only skeleton.
 */
public class PopUpsViewComponent {

	public PopUpsViewComponent(PopUpsManager manager) {
	}

	public final void setIGBParams(String key, String url) {
	}

	public final void release() {
	}

	public final void hide() {
	}

	public final void stop() {
	}

	public final void setViewSize(int x, int y, int width, int height) {
	}

	/** Returns a PopUpsManager$ViewState code. */
	public final int getViewState() {
		return PopUpsManager$ViewState.E_VS_UNDEFINED.getCode();
	}

	public final PopUpsManager$PopUpsError showWebView(boolean isMainThread, String src, String ctl) {
		return PopUpsManager$PopUpsError.E_UNDEFINED;
	}

	public final void onControllerEvent(int type, double pos) {
	}
}
