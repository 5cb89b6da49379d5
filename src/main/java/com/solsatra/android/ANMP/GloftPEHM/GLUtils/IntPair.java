/*
 * Holds two ints; the constructor and every accessor are private, so only code inside IntPair can
 * create or read one.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

public final class IntPair {
	private int first;
	private int second;

	private IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	private int getFirst() {
		return first;
	}

	private void setFirst(int first) {
		this.first = first;
	}

	private int getSecond() {
		return second;
	}

	private void setSecond(int second) {
		this.second = second;
	}

}
