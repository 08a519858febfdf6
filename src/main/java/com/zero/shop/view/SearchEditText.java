/*
 * An EditText that, while empty, paints a search icon and a fixed hint string centered together
 * over its content. Sizes and hint color come from styled attributes read once in the constructor,
 * which then builds the hint paint from them. The icon is loaded when the view attaches to a
 * window and released on detach, so it can only be drawn between those two events. onDraw lets the
 * normal text draw first and overlays the hint afterwards.
 */
package com.zero.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.EditText;

import com.zero.shop.R;

public class SearchEditText extends EditText {
	Drawable searchIcon;
	Paint hintPaint;

	float iconSize = 0;
	float hintTextSize = 0;
	int hintColor = Color.BLACK;

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		initPaint();
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.my_edittext_attr);
		// Density scales the default sizes, 20dp for the icon and 16dp for the text, with 0.5
		// added for rounding; at density 2 the icon default is 40.5px.
		DisplayMetrics scale = context.getResources().getDisplayMetrics();

		// 属性下标：2 图标大小，1 提示文字颜色，0 提示文字大小
		iconSize = a.getDimension(2,
				20 * scale.density + 0.5f);

		// Falls back to an opaque gray when attribute index 1 is not set.
		hintColor = a.getColor(1, 0xFF969696);

		hintTextSize = a.getDimension(0,
				16 * scale.density + 0.5f);

		a.recycle();
	}

	private void initPaint() {
		hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		hintPaint.setColor(hintColor);
		hintPaint.setTextSize(hintTextSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawHint(canvas);
	}

	private void drawHint(Canvas canvas) {

		String s = getText().toString();
		if (s.length() == 0) {
			String hint = "搜索商品/品牌";
			int fontMCmargin = 8;
			// Get the width of hint and height of font
			float hintWidth = hintPaint.measureText(hint);
			float fontHeight = textHeight(hintPaint);

			// Draw the icon
			float left = (this.getWidth() - iconSize - hintWidth - fontMCmargin) / 2;
			float top = (this.getHeight() - iconSize) / 2;
			// left centers the icon, the 8px gap and the hint as one block, e.g. width 300, icon
			// 40, hint 100 gives (300-40-100-8)/2 = 76; the translate adds the scroll offsets so
			// the hint stays in the visible area, and the text baseline subtracts top because it
			// is measured from the translated origin.
			canvas.save();
			canvas.translate(left + getScrollX(), top + getScrollY());

			if (searchIcon != null)
				searchIcon.draw(canvas);

			// Draw the hint text
			canvas.drawText(hint, getScrollX() + iconSize + fontMCmargin, getHeight()
					- (getHeight() - fontHeight) / 2 + getScrollY() - hintPaint.getFontMetrics().bottom - top, hintPaint);
			canvas.restore();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (searchIcon == null) {
			try {
				searchIcon = getContext().getResources().getDrawable(
						R.drawable.icon_searh_gray);
				// Bounds are a square of iconSize at the translated origin used by drawHint; if
				// loading throws, searchIcon stays null and drawHint skips the icon.
				searchIcon.setBounds(0, 0, (int) iconSize, (int) iconSize);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (searchIcon != null) {
			// Clearing the callback and the reference drops the drawable's link to this view;
			// onAttachedToWindow loads it again on the next attach.
			searchIcon.setCallback(null);
			searchIcon = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Full line height from the top to the bottom font metric, used by drawHint to center the hint
	 * vertically.
	 */
	public float textHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		float fontHeight = fm.bottom - fm.top;
		return fontHeight;
	}
}
