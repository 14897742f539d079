package com.galmetra.android.defaults.res.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The area of the 刷课 page's like animation.
 */
public class AnimatorLove extends RelativeLayout {

	public AnimatorLove(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
