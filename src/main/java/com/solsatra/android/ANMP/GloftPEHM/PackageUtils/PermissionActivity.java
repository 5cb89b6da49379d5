package com.solsatra.android.ANMP.GloftPEHM.PackageUtils;

import android.app.Activity;

/**
 * Asks the system for the permission named in the "permissionType" extra.
 */
public class PermissionActivity extends Activity {
}
