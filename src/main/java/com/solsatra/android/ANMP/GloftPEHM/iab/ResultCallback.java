/*
 * Base type for every billing result receiver; a result arrives on the thread that finished the
 * step.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;

/**
 * Receives the outcome of a billing step as a bundle.
 */
public abstract class ResultCallback
{
	public abstract void handleResult(Bundle bundle);
}
