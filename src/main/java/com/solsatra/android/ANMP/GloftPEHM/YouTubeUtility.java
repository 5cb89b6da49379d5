package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;

final class YouTubeUtility {

	static void markVideoAsViewed(Context context, String videoId) {
	}
}
