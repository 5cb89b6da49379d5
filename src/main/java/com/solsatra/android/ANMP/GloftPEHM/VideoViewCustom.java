/*
 * setDimensions stores a size in pixels and requests a layout; onMeasure then reports that size as
 * is and ignores the parent's measure specs. A width or height of zero or less sends measuring
 * back to VideoView.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView measured to the size set with setDimensions rather than to the video's own aspect.
 * Until a size is set it measures as a plain VideoView.
 */
public class VideoViewCustom extends VideoView {
	private int forcedWidth;
	private int forcedHeight;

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
		forcedWidth = width;
		forcedHeight = height;
		// Without a new layout pass, the stored size would only apply when something else
		// re-measures the view.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both sides must be positive, so setDimensions(640, 0) measures as a plain VideoView.
		if (forcedWidth > 0 && forcedHeight > 0) {
			setMeasuredDimension(forcedWidth, forcedHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
