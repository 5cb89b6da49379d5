/*
 * Lets the virtual keyboard reach a target's view and ask the target to clear.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.view.View;

public interface KeyboardTarget {
	public View getView();
	public void clear();
}
