/*
 * Marks a URL as a playlist source; it adds nothing to BaseUrl except its type.
 */
package com.solsatra.android.ANMP.GloftPEHM;

/**
 * A playlist id (ytpl: URI); the loader plays the playlist's latest video.
 */
final class PlaylistVideoSource extends BaseUrl {

	public PlaylistVideoSource(String url) {
		super(url);
	}
}
