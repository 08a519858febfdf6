/*
 * Reuses ZeroSpaceNewFragment with its own sort key, layout and grid id, all set in the
 * constructor so they are in place before onCreateView inflates.
 */
package com.zero.shop.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zero.shop.R;

/**
 * 0元专区 热卖: the first tab, loaded when shown; sortKey "1" most sold first, "11" least.
 */
public class ZeroSpaceHotFragment extends ZeroSpaceNewFragment {

	public ZeroSpaceHotFragment() {
		sortKey = "1";
		layoutId = R.layout.fragment_zero_hot_layout;
		gridId = R.id.hot_lv;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Called after super so that gridView and loadingView exist; refresh loads page 1 only
		// while goods is empty.
		refresh();
		return view;
	}
}
