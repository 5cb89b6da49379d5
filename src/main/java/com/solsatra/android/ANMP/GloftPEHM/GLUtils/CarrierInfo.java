package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

/**
 * The carrier details Device keeps; nothing reads them yet.
 */
public class CarrierInfo {
}
