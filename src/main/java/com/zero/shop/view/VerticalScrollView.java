/*
 * A ScrollView that returns a zero scroll delta when a child rectangle is requested on screen, so
 * a child gaining focus does not scroll into view; touch scrolling works as usual.
 */
package com.zero.shop.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 竖向滚动的ScrollView，子View获得焦点时不会自动滚动.
 */
public class VerticalScrollView extends ScrollView {

	public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalScrollView(Context context) {
		super(context);
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}

}
