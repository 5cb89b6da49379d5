package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;

/**
 * A result handler of GMPHelper.
 */
final class ConsumeResultHandler extends ResultCallback
{
	ConsumeResultHandler(GMPHelper helper)
	{
	}

	@Override
	public final void handleResult(Bundle bundle)
	{
	}
}
