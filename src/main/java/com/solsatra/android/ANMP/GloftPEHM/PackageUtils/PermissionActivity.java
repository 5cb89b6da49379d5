/*
 * Checks one runtime permission and requests it when it is not yet granted, then finishes with a
 * result code for the activity that started it. A request's answer arrives in
 * onRequestPermissionsResult.
 */
package com.solsatra.android.ANMP.GloftPEHM.PackageUtils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks the system for the permission named in the "permissionType" extra and returns Game's
 * result codes: RESULT_GRANTED when it is granted, RESULT_DENIED when it is not.
 */
public class PermissionActivity extends Activity {
	static final int RESULT_GRANTED = 1;
	static final int RESULT_DENIED = 2;
	/**
	 * The result callback does not compare the request code with this value.
	 */
	private static final int REQUEST_CODE = 700;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		String permission = this.getIntent().getStringExtra("permissionType");
		// When the permission is already granted, the activity finishes at once and the user sees
		// no system dialog.
		if (this.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			this.setResult(RESULT_GRANTED);
			this.finish();
		} else {
			this.requestPermissions(new String[] { permission }, REQUEST_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty grantResults array, which the system returns when the request is interrupted,
		// counts as denied.
		boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
		this.setResult(granted ? RESULT_GRANTED : RESULT_DENIED);
		this.finish();
	}
}
