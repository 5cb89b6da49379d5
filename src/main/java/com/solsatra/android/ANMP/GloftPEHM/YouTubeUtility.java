/*
 * calculateYouTubeUrl and queryLatestPlaylistVideo both fetch through get, which swaps in the
 * configured base and throws IOException when Game.getHttpResponse answers null.
 * calculateYouTubeUrl then reads the answer as a query string through queryValue, while the
 * playlist look-up parses it as JSON. markVideoAsViewed only writes a flag and fetches nothing.
 * Failures reach the caller as IOException or JSONException.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;
import android.net.Uri;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;

/**
 * Look-ups of the video player. The base address (scheme and host) of each address the player
 * names is the setting "youtube" of the preferences file "Servers" when it is set.
 */
final class YouTubeUtility {

	/**
	 * Remembers in the preferences file "YouTube" that this video was opened. A null id (no video
	 * was looked up) is ignored.
	 */
	static void markVideoAsViewed(Context context, String videoId) {
		if (videoId != null) {
			// commit writes to disk before it returns and reports success as a boolean.
			context.getSharedPreferences("YouTube", Context.MODE_PRIVATE).edit().putBoolean(videoId, true).commit();
		}
	}

	/**
	 * The stream address of a video, from its video info: the first stream of type video/mp4 in
	 * url_encoded_fmt_stream_map, else the first stream, each read by SignedUrl. Null when the
	 * info has no streams, as for an unknown id ("status=fail").
	 */
	static String calculateYouTubeUrl(String videoId) throws IOException {
		// The id is percent-encoded before it is joined to VIDEO_INFO_URL.
		String info = get(OpenYouTubePlayerActivity.VIDEO_INFO_URL + Uri.encode(videoId));
		String streams = queryValue(info, "url_encoded_fmt_stream_map");
		if (streams == null || streams.length() == 0) {
			return null;
		}
		// The first stream is the fallback when no stream has an mp4 type.
		String chosen = streams.split(",")[0];
		for (String stream : streams.split(",")) {
			String type = queryValue(stream, "type");
			// For the streams "type=video%2Fwebm...,type=video%2Fmp4..." the second is chosen,
			// because queryValue decodes its type to "video/mp4...".
			if (type != null && type.startsWith("video/mp4")) {
				chosen = stream;
				break;
			}
		}
		// The address SignedUrl builds from the chosen entry is URL-decoded once more as UTF-8
		// before it is returned.
		return URLDecoder.decode(new SignedUrl(chosen).getUrl(), "UTF-8");
	}

	/**
	 * The id of the latest video of a playlist (its feed ordered by date, first entry), or null
	 * when the playlist has none.
	 */
	static String queryLatestPlaylistVideo(PlaylistVideoSource playlist) throws IOException, JSONException {
		// orderby=published with max-results=1 asks for at most one entry, the newest.
		String feed = get(OpenYouTubePlayerActivity.PLAYLIST_FEED_URL + Uri.encode(playlist.getUrl())
				+ "?v=2&alt=json&orderby=published&max-results=1");
		// A missing "feed" object throws JSONException, while a missing "entry" array gives null
		// and so a null id.
		JSONArray entries = new JSONObject(feed).getJSONObject("feed").optJSONArray("entry");
		if (entries == null || entries.length() == 0) {
			return null;
		}
		// A missing nested object or "$t" value throws JSONException.
		return entries.getJSONObject(0).getJSONObject("media$group").getJSONObject("yt$videoid").getString("$t");
	}

	/** The decoded value of key in a query string, or null. */
	private static String queryValue(String query, String key) throws IOException {
		for (String pair : query.split("&")) {
			// The limit of 2 keeps any later "=" signs in the value, so "sig=a=b" yields "a=b"; a
			// pair with no "=" is skipped, and the first matching key wins.
			String[] parts = pair.split("=", 2);
			if (parts.length == 2 && parts[0].equals(key)) {
				return URLDecoder.decode(parts[1], "UTF-8");
			}
		}
		return null;
	}

	/** The body of a GET of address (Game.getHttpResponse), its base replaced by the "youtube" setting. */
	private static String get(String address) throws IOException {
		int path = address.indexOf('/', address.indexOf("//") + 2);
		// When "youtube" is unset, the original base is the default, so the address is fetched
		// unchanged.
		String body = Game.getHttpResponse(SUtils.getPreferenceString("youtube", address.substring(0, path), "Servers") + address.substring(path));
		if (body == null) {
			throw new IOException("No answer from " + address);
		}
		return body;
	}
}
