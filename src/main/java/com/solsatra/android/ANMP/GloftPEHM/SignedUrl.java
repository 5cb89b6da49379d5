package com.solsatra.android.ANMP.GloftPEHM;

import java.util.HashMap;
import java.util.Map;

final class SignedUrl {
	protected String url;

	/**
	 * @param query: Query string; its "url" and "sig" parameters build the download URL.
	 */
	public SignedUrl(String query) {
		// Pairs without a value are skipped, and a value is cut at any further '='. "url=a&sig=b"
		// gives "a&signature=b". A missing key appears as "null".
		String[] params = query.split("&");
		Map<String, String> hashMap = new HashMap<>();
		for (String param : params) {
			String[] pair = param.split("=");
			if (((pair != null) && (pair.length >= 2))) {
				hashMap.put(pair[0], pair[1]);
			}
		}
		url = (hashMap.get("url") + "&signature=" + hashMap.get("sig"));
	}

	public final String getUrl() {
		return url;
	}
}
