/*
 * Checks the static answers Game and the GLUtils helpers give the engine about storage,
 * preferences, device, screen, language and network after a full GameRun start. Files are created
 * in the game's SD folder to see which count as archives and in what order. The locale test
 * changes the default locale and restores it in a finally block.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The statics the engine asks about the device, its files and the game's flags.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineQueriesTest {

	@Test
	public void dataFolderListsObbBeforeArkFilesAndDirectoryHelpersWork() throws Exception {
		GameRun.start();
		// The SD and OBB folders are the same path here, so the files created below count for
		// both.
		File folder = new File(Game.getSDFolder());
		assertEquals(folder.getPath(), Game.getOBBFolder());
		assertTrue(folder.isDirectory());
		// Without a serial or Android id, the device id is kept in the installer's folder.
		assertEquals(Device.getDeviceId(), SUtils.ReadFile(folder.getPath() + "/.nomedia"));
		// Three files, two counted: the .obb is listed at index 0 before the .ark at 1, the .txt
		// is ignored, and an index past the end gives an empty string.
		new File(folder, "001_base.ark").createNewFile();
		new File(folder, "main.obb").createNewFile();
		new File(folder, "notes.txt").createNewFile();
		assertEquals(2, Game.GetNumArkFiles());
		assertEquals(folder.getPath() + "/main.obb", Game.GetArkFilename(0));
		assertEquals(folder.getPath() + "/001_base.ark", Game.GetArkFilename(1));
		assertEquals("", Game.GetArkFilename(2));

		// Both helpers answer 1 or 0; creating a/b while a is missing returns 0, so only one level
		// is made per call.
		String dlc = folder.getPath() + "/dlc";
		assertEquals(0, Game.DirectoryExists(dlc));
		assertEquals(1, Game.CreateDirectory(dlc));
		assertEquals(1, Game.DirectoryExists(dlc));
		assertEquals(0, Game.CreateDirectory(dlc + "/a/b"));
		assertTrue(Game.getExternalAvailableSpaceInBytes() >= 0);
	}

	@Test
	public void preferenceFlagsAndTheRateCountFollowTheLaunches() {
		GameRun.start();
		assertTrue(Game.FirstTimeRun());
		assertEquals(0, Game.GetFullBan("chat"));
		Game.SetFullBan("chat", 1);
		assertEquals(1, Game.GetFullBan("chat"));
		// A first install counts as a version change: the launch count restarts at 1.
		assertFalse(Game.ShouldShowRateGameAfterUpgrade());
		// Raising launchCount to 2 makes the rate prompt due; ShouldNotShowRateGameAfterUpgrade
		// then turns it off even with that count.
		Game.launchCount = 2;
		assertTrue(Game.ShouldShowRateGameAfterUpgrade());
		Game.ShouldNotShowRateGameAfterUpgrade();
		assertFalse(Game.ShouldShowRateGameAfterUpgrade());
	}

	@Test
	public void deviceScreenLanguageAndNetworkAnswers() {
		Locale before = Locale.getDefault();
		try {
			// resetStatics alone, without start, leaves the user agent unread, which
			// getUserAgentBytes answers with a single zero byte.
			GameRun.resetStatics();
			// Asked before the game has read its web view's user agent: no agent, and no crash.
			assertArrayEquals(new byte[] {0}, Device.getUserAgentBytes());
			GameRun.start();
			assertEquals(Device.getUserAgent(), new String(Device.getUserAgentBytes()));
			assertTrue(Game.GetScreenWidth() > 0 && Game.GetScreenHeight() > 0);
			// On this device index 1 answers "Android" and index 6 a dash.
			assertEquals("Android", Game.getDeviceInfo(1));
			assertEquals("-", Game.getDeviceInfo(6));
			assertNotNull(Device.getCarrier());
			assertEquals(1, Game.isConnected());
			// German gives language 2 and Portuguese from Portugal gives 0; the game language set
			// to 5 reads back as 5.
			Locale.setDefault(Locale.GERMANY);
			assertEquals(2, Game.GetPhoneLanguage());
			Locale.setDefault(new Locale("pt", "PT"));
			assertEquals(0, Game.GetPhoneLanguage());
			Game.SetGameLanguage(5);
			assertEquals(5, Game.GetGameLanguage());
		} finally {
			Locale.setDefault(before);
		}
	}
}
