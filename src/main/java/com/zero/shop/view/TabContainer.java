/*
 * A horizontal LinearLayout that holds a list of Tab views and switches the selected one. setTabs
 * registers this container as each tab's click listener and adds the tabs with equal weight.
 * onTabClick then styles the tab whose index matches as selected, resets every other tab to black
 * with its line hidden, and reports the choice to changeListener.
 */
package com.zero.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zero.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab切换容器
 */
public class TabContainer extends LinearLayout implements Tab.OnTabClickListener {
	private List<Tab> tabs = new ArrayList<Tab>();
	private OnTabChangeListener changeListener;
	//距离左边的距离
	private int leftMargin = 2;

	public TabContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabContainer(Context context) {
		super(context);
	}

	private void layoutTabs() {
		this.setOrientation(LinearLayout.HORIZONTAL);
		// Each tab gets weight 1 for equal widths and leftMargin pixels on its left; leftMargin is
		// read only here, so setLeftMargin must come before setTabs to take effect.
		if (tabs != null && tabs.size() > 0) {
			for (int i = 0; i < tabs.size(); i++) {
				Tab tab = tabs.get(i);
				tab.setOnTabClickListner(this);
				LayoutParams lp = new LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT, 1);
				lp.setMargins(leftMargin, 0, 0, 0);
				tab.setLayoutParams(lp);
				this.addView(tab);
			}
		}

	}

	public List<Tab> getTabs() {
		return tabs;
	}

	public void setTabs(List<Tab> tabs) {
		this.tabs = tabs;
		layoutTabs();
	}

	@Override
	public void onTabClick(Tab tab) {
		if (tabs != null && tabs.size() > 0) {
			for (Tab t : tabs) {
				// 被点击了
				if (tab.getIndex() == t.getIndex()) {
					t.getTabName().setTextColor(
							this.getResources().getColor(R.color.red_deep));
					t.getHorizentalLine().setVisibility(View.VISIBLE);
					// setHaveSelected(true) also notifies the tab's own selection listener, before
					// changeListener is told.
					t.setHaveSelected(true);
					if (changeListener != null) {
						changeListener.onTabChange(t);
					}
				} else {
					t.getTabName().setTextColor(
							this.getResources().getColor(R.color.black));
					t.getHorizentalLine().setVisibility(View.GONE);
					t.setHaveSelected(false);
				}
			}
		}
	}

	public OnTabChangeListener getChangeListener() {
		return changeListener;
	}

	public void setChangeListener(OnTabChangeListener listener) {
		this.changeListener = listener;
	}
	
	public int getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(int leftMargin) {
		this.leftMargin = leftMargin;
	}
	/**
	 * Tab改变了的Listener
	 */
	public static interface OnTabChangeListener {
		public void onTabChange(Tab t);
	}

}
