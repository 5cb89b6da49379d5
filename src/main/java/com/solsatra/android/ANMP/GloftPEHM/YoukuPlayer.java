package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;

public class YoukuPlayer extends Activity {
}
