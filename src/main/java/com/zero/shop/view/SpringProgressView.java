/*
 * Draws a horizontal rounded bar whose filled part is currentCount divided by maxCount of the
 * width. Callers set maxCount before currentCount, because setCurrentCount clamps against the
 * maxCount held at that moment and then invalidates. Width follows the parent's size for EXACTLY
 * or AT_MOST specs, and height is 15dp unless the spec is EXACTLY.
 */
package com.zero.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 弹簧进度条.
 */
public class SpringProgressView extends View {
	/** 像素宽 */
	private int width;

	/** 像素高 */
	private int height;

	private float currentCount;// 当前销量

	private float maxCount;// 最大销量

	private Paint paint;

	public SpringProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SpringProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SpringProgressView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint = new Paint();
		paint.setAntiAlias(true);
		// Corner radius is half the height, so both ends of each bar are fully round.
		int round = height / 2;

		// The outer rectangle is painted with alpha 0, so it leaves no visible mark.
		paint.setColor(Color.argb(0, 0, 0, 0));// 绘制外框矩形
		canvas.drawRoundRect(new RectF(0, 0, width, height), round, round,
				paint);

		paint.setColor(Color.argb(90, 46, 38, 35));//绘制背景
		canvas.drawRoundRect(new RectF(2, 2, width - 2, height - 2), round,
				round, paint);

		// e.g. 30 of 120 with width 203 gives rate 0.25 and a right edge of 0.25 * 200 = 50px.
		float rate = currentCount / maxCount;
		
		RectF r = new RectF(3, 3,
					 rate * (width - 3), height - 3);// 绘制进度条（显示销量比例）
		paint.setColor(Color.rgb(226, 128, 5));// 进度条颜色
		canvas.drawRoundRect(r, round, round, paint);
	}

	/** 单位由dip（dp）变为 px */
	private int dpToPx(int dp) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Rounds half away from zero, e.g. 15dp at density 1.5 is 22.5 + 0.5, truncated to 23px.
		return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
	}

	/** 设置传入的最大销量值*/
	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
	}

	/** 设置传入的当前销量值*/
	public void setCurrentCount(float currentCount) {
		// Clamps only from above; values below zero are stored as given.
		if (currentCount > maxCount)
			currentCount = maxCount;
		this.currentCount = currentCount;
		invalidate();
	}

	/** 获取最大销量值*/
	public float getMaxCount() {
		return this.maxCount;
	}
	
	/** 获取当前销量值*/
	public float getCurrentCount() {
		return this.currentCount;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		// set width
		if (widthSpecMode == MeasureSpec.EXACTLY
				|| widthSpecMode == MeasureSpec.AT_MOST) {
			width = widthSpecSize;
		} else {
			// An UNSPECIFIED width measures as 0, so nothing of the bar is visible.
			width = 0;
		}

		// set height
		if (heightSpecMode == MeasureSpec.AT_MOST
				|| heightSpecMode == MeasureSpec.UNSPECIFIED) {
			// 15dp is used whenever the parent does not fix the height exactly.
			height = dpToPx(15);
		} else {
			height = heightSpecSize;
		}

		setMeasuredDimension(width, height);
	}
	
}
