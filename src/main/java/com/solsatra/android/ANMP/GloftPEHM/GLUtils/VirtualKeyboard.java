/*
 * An EditText that holds a static KeyboardTarget shared by every instance, plus a focusView; the
 * constructor only builds the text field.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * A text field that takes the soft keyboard's text for a KeyboardTarget.
 */
public class VirtualKeyboard extends EditText {
	static KeyboardTarget target;
	View focusView;

	public VirtualKeyboard(Context context) {
		super(context);
	}
}
