package com.solsatra.android.ANMP.GloftPEHM;

import android.net.Uri;
import android.os.AsyncTask;

final class VideoLoaderTask extends AsyncTask<BaseUrl, Void, Uri> {

	VideoLoaderTask(OpenYouTubePlayerActivity activity) {
	}

	@Override
	protected final Uri doInBackground(BaseUrl... params) {
		return null;
	}
}
