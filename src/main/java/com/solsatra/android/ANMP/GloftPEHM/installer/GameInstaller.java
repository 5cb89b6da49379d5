/*
 * Does all its work in onCreate and closes itself without showing a screen. The public sbStarted
 * tells other code that it has run at least once.
 */
package com.solsatra.android.ANMP.GloftPEHM.installer;

import android.app.Activity;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

import java.io.File;

/**
 * Prepares the game's data folder before the game starts. It records the folder under "SDFolder"
 * in its preferences and returns result code 1, with which Game goes on.
 */
public class GameInstaller extends Activity {
	public static boolean sbStarted = false;
	public static String mPreferencesName = "GamePrefs";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sbStarted = true;
		// SUtils needs this context before setPreference below can write.
		SUtils.setContext(this);
		File folder = getExternalFilesDir(null);
		// mkdirs returns false when the folder already exists; the result is not needed.
		folder.mkdirs();
		SUtils.setPreference("SDFolder", folder.getAbsolutePath(), mPreferencesName);
		setResult(1);
		finish();
	}
}
