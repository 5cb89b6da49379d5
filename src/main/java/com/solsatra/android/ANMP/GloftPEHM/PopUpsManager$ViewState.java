/*
 * States of the pop-up view, with codes from -1 to 2 returned by getViewState.
 */
package com.solsatra.android.ANMP.GloftPEHM;

public enum PopUpsManager$ViewState {
	
	E_VS_UNDEFINED(-1), E_VS_NOT_DOWNLOAD(0), E_VS_INVISIBLE(1), E_VS_VISIBLE(2);

	private final int stateCode;

	private PopUpsManager$ViewState(int code) {
		this.stateCode = code;
	}

	public final int getCode() {
		return stateCode;
	}
}
