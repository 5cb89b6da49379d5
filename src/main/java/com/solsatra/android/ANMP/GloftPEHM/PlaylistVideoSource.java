package com.solsatra.android.ANMP.GloftPEHM;

final class PlaylistVideoSource extends BaseUrl {

	public PlaylistVideoSource(String url) {
		super(url);
	}
}
