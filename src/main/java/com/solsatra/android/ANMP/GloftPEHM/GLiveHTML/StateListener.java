package com.solsatra.android.ANMP.GloftPEHM.GLiveHTML;

/**
 * The same interface as HtmlCallback under its other name.
 */
public interface StateListener extends HtmlCallback {
}
