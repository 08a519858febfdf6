/*
 * A single tab view inflated from the tab layout, holding a name TextView and a horizontal line
 * plus an index and a selected flag. Clicks on the inflated container go to TabClickListener,
 * which forwards them to onTabClickListner only while the tab is not selected.
 * setHaveSelected(true) colors the name, shows the line and notifies onTabSelectedListner; passing
 * false changes only the flag, leaving the visual reset to the caller, as TabContainer does.
 */
package com.zero.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zero.shop.R;

public class Tab extends RelativeLayout {

	private TextView tabName;
	private View horizontalLine;
	private int index;
	// 这个值表示Tab是否被选中
	boolean haveSelected = false;
	// Tab标签视图布局
	private View container;
	private Context context;
	/**
	 * Holds this tab so the separate listener class can pass it back to callbacks.
	 */
	Tab self;
	OnTabClickListener onTabClickListner;
	private OnTabSelectedListener onTabSelectedListner;

	public Tab(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public Tab(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public TextView getTabName() {
		return tabName;
	}

	/**
	 * Only the reference changes; setTabName(String) and the selection styling then act on the new
	 * TextView, which is not added to this layout.
	 */
	public void setTabName(TextView tabName) {
		this.tabName = tabName;
	}

	public View getHorizentalLine() {
		return horizontalLine;
	}

	public void setHorizentalLine(View horizontalLine) {
		this.horizontalLine = horizontalLine;
	}

	private void init() {
		self = this;
		// Inflated without attaching and added once at the end of init; the click listener sits on
		// the container, not on this layout itself.
		container = LayoutInflater.from(context).inflate(R.layout.tab, this,
				false);
		tabName = (TextView) container.findViewById(R.id.tab_name_tv);

		horizontalLine = container.findViewById(R.id.horizental_line);
		container.setOnClickListener(new TabClickListener(this));

		this.addView(container);
	}

	public void setTabName(String name) {
		tabName.setText(name);
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int i) {
		this.index = i;
	}

	public boolean isHaveSelected() {
		return haveSelected;
	}

	public void setHaveSelected(boolean b) {
		this.haveSelected = b;
		if (haveSelected) {
			tabName.setTextColor(getResources().getColor(R.color.red_deep));
			horizontalLine.setVisibility(View.VISIBLE);
			if (onTabSelectedListner != null) {
				// Fires on every call with true, even when the tab was already selected.
				onTabSelectedListner.onTabSelected(self);
			}
		}
	}

	public OnTabClickListener getOnTabClickListner() {
		return onTabClickListner;
	}

	public void setOnTabClickListner(OnTabClickListener l) {
		this.onTabClickListner = l;
	}

	/**
	 * Tab被点击了的Listener
	 */
	public static interface OnTabClickListener {
		public void onTabClick(Tab tab);
	}

	/**
	 * Tab被选中了的Listener
	 */
	public static interface OnTabSelectedListener {
		public void onTabSelected(Tab tab);
	}

	public OnTabSelectedListener getOnTabSelectedListner() {
		return onTabSelectedListner;
	}

	public void setOnTabSelectedListner(OnTabSelectedListener l) {
		this.onTabSelectedListner = l;
	}

}
