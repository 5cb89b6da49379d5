/*
 * Checks that permission prompts are remembered per alias rather than per permission name. Each
 * alias is stored in the "permissions" preferences as firstTimeAskingFor_<alias> with the value 1.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionFlagsTest {

	@Test
	public void firstAskIsRememberedPerAliasInThePermissionsPreferences() {
		Game game = GameRun.start().game;

		assertEquals("Camera", Game.GetAliasOfPermission("android.permission.CAMERA"));
		assertEquals("Storage", Game.GetAliasOfPermission("android.permission.WRITE_EXTERNAL_STORAGE"));
		assertTrue(Game.IsFirstTimeAskingForPermission("android.permission.CAMERA"));

		Game.SetAskedForPermission("android.permission.CAMERA");
		assertFalse(Game.IsFirstTimeAskingForPermission("android.permission.CAMERA"));
		// The default of -1 tells a stored 1 apart from a missing key.
		assertEquals(1, game.getSharedPreferences("permissions", Context.MODE_PRIVATE).getInt("firstTimeAskingFor_Camera", -1));
		// Marking the camera as asked leaves RECORD_AUDIO still unasked.
		assertTrue(Game.IsFirstTimeAskingForPermission("android.permission.RECORD_AUDIO"));
		// Unlisted permissions share the Storage flag.
		Game.SetAskedForPermission("android.permission.READ_EXTERNAL_STORAGE");
		// READ_EXTERNAL_STORAGE falls back to the Storage alias, so marking it also marks
		// WRITE_EXTERNAL_STORAGE.
		assertFalse(Game.IsFirstTimeAskingForPermission("android.permission.WRITE_EXTERNAL_STORAGE"));
	}
}
