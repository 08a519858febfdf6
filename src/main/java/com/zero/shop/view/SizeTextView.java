/*
 * A LinearLayout that wraps one TextView inflated from item_multi_attr and carries an integer item
 * id set by callers. setText writes to that inner TextView, while setTextView only swaps the
 * reference and does not add the new view to this layout.
 */
package com.zero.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.shop.R;

/**
 * 商品属性Item．
 */
public class SizeTextView extends LinearLayout {
	private TextView textView;
	private int itemId;

	public SizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SizeTextView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// Inflating with attachToRoot false and then calling addView attaches the layout exactly
		// once, under this view.
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.item_multi_attr, this, false);
		
		textView = (TextView) v.findViewById(R.id.item_tv);
		this.addView(v);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public TextView getTextView() {
		return textView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

}
