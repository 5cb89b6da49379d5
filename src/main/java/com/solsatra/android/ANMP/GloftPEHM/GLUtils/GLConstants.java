/*
 * Holds named integer constants; CODE_200 and CODE_200_B share the value 200, and CODE_1 and
 * CODE_1_B share 1, so a comparison against either name matches both.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

public final class GLConstants {
	public static final int CODE_64206 = 64206;
	public static final int CODE_100 = 100;
	public static final int CODE_200 = 200;
	public static final int CODE_200_B = 200;
	public static final int CODE_400 = 400;
	public static final int CODE_500 = 500;
	public static final int CODE_700 = 700;
	public static final int CODE_701 = 701;
	public static final int CODE_1 = 1;
	public static final int CODE_1_B = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_600 = 600;
}
