/*
 * Adds a view tagged with TopLayerTag to the root layout, then an ordinary view, and checks after
 * the main looper runs that the tagged one is still the last child, so it is drawn in front.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopLayerTest {

	@Test
	public void taggedOverlaysStayInFrontOfViewsAddedLater() throws Exception {
		GameRun.start();
		// The tag class is reached by name, and its byte constructor is opened with setAccessible
		// instead of being referenced directly.
		Constructor<?> tag = Class.forName("com.solsatra.android.ANMP.GloftPEHM.GLUtils.TopLayerTag").getDeclaredConstructor(byte.class);
		tag.setAccessible(true);
		View overlay = new View(Game.currentActivity);
		overlay.setTag(tag.newInstance((byte) 0));
		Game.rootLayout.addView(overlay);
		View later = new View(Game.currentActivity);
		Game.rootLayout.addView(later);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(overlay, Game.rootLayout.getChildAt(Game.rootLayout.getChildCount() - 1));
	}
}
