/*
 * Checks that the generated device id is stored encrypted in the shared key table, is served
 * through KeyProvider and is read back rather than regenerated on the next run. It also checks
 * that setting a shared key twice keeps only the latest value.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Encrypter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataSharingTest {

	@Test
	public void deviceIdIsKeptEncryptedInTheSharedTableAndReadBackOnTheNextRun() {
		GameRun run = GameRun.start();
		String id = Device.getHDIDFV();
		assertFalse(id.isEmpty());
		String stored = DataSharing.getSharedValue("HDIDFV");
		// The stored value must not contain the id in plain text; decrypting it and trimming it
		// gives the id back.
		assertFalse(stored.contains(id));
		assertEquals(id, Encrypter.decrypt(stored).trim());
		// Rows are sorted by key, so with two rows present HDIDFV is expected first.
		try (Cursor rows = run.game.getContentResolver().query(KeyProvider.CONTENT_URI, new String[] {"key", "value"}, null, null, "key")) {
			assertEquals(2, rows.getCount());
			assertTrue(rows.moveToFirst());
			assertEquals("HDIDFV", rows.getString(0));
			assertEquals(stored, rows.getString(1));
		}

		// The next run makes no new id: it reads the stored one back.
		GameRun.start();
		assertEquals(id, Device.getHDIDFV());
	}

	@Test
	public void aSharedValueIsReplacedNotDuplicated() {
		GameRun.start();
		// A key that was never set reads as null.
		assertNull(DataSharing.getSharedValue("level"));
		DataSharing.setSharedValue("level", "3");
		DataSharing.setSharedValue("level", "4");
		assertEquals("4", DataSharing.getSharedValue("level"));
	}
}
