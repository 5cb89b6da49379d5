package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VideoViewCustom extends VideoView {

	public VideoViewCustom(Context context) {
		super(context);
	}

	public VideoViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoViewCustom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDimensions(int width, int height) {
	}
}
