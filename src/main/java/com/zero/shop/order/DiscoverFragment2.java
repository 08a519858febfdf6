/*
 * Hosts a three-page discovery screen: a MyViewPager holding a hot list, a zero page and a nice
 * list, under a tab strip where the selected tab gets a red label and a visible underline. Tab
 * clicks and page swipes both lead into selectTab. selectTab records currentTab, hides the
 * activity's back-to-top image, and calls loadIfEmpty on the zero page or refreshIfEmpty on the
 * nice page. Clicks on that image go through DiscoverImageHandler to whichever child listener
 * matches currentTab. Each child fragment gets this fragment in its constructor and registers its
 * listener from its own initViews.
 */
package com.zero.shop.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zero.shop.R;
import com.zero.shop.activity.HomeActivity;
import com.zero.shop.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页
 */
public class DiscoverFragment2 extends Fragment implements View.OnClickListener {
	private View hotTab;
	private TextView hotTabText;
	private View hotLine;

	private View zeroTab;
	private TextView zeroTabText;
	private View zeroLine;

	private View niceTab;
	private TextView niceTabText;
	private View niceLine;

	/**
	 * These indices are also ViewPager positions and indices into fragments, so the add order in
	 * initViews must match them. DiscoverImageHandler compares currentTab against the same literal
	 * values.
	 */
	private static final int HOT_TAB = 0;
	private static final int ZERO_TAB = 1;
	private static final int NICE_TAB = 2;
	private HomeActivity activity;
	MyViewPager viewPager;
	private HotFragment2 hotFragment;
	private DiscoverFragment3 zeroFragment;
	private NiceFragment niceFragment;
	ImageView topImage;
	/**
	 * Set by the child fragments once their views are built, and null before that, so an early
	 * back-to-top click on that tab does nothing.
	 */
	HotImageListener hotImageListener;
	ZeroImageListener zeroImageListener;
	NiceImageListener niceImageListener;
	List<Fragment> fragments = new ArrayList<Fragment>();
	int currentTab = 0;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The host activity must be a HomeActivity, or this cast throws ClassCastException.
		activity = (HomeActivity) getActivity();
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_discover_layout, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		hotTab = view.findViewById(R.id.hot_rl);
		hotTabText = (TextView) view.findViewById(R.id.hot_tv);
		hotLine = view.findViewById(R.id.hot_line);
		zeroTab = view.findViewById(R.id.zero_rl);
		zeroTabText = (TextView) view.findViewById(R.id.zero_tv);
		zeroLine = view.findViewById(R.id.zero_line);
		niceTab = view.findViewById(R.id.nice_rl);
		niceTabText = (TextView) view.findViewById(R.id.nice_tv);
		niceLine = view.findViewById(R.id.nice_line);
		hotTab.setOnClickListener(this);
		zeroTab.setOnClickListener(this);
		niceTab.setOnClickListener(this);

		viewPager = (MyViewPager) view.findViewById(R.id.container_vp);
		hotFragment = new HotFragment2(this);
		zeroFragment = new DiscoverFragment3(this);
		niceFragment = new NiceFragment(this);
		fragments.add(hotFragment);
		fragments.add(zeroFragment);
		fragments.add(niceFragment);

		// Assigned before the adapter is set, because the pages read it through getTopImage when
		// their own views are built.
		topImage = activity.getBackToTopView();
		activity.setTopClickListener(new DiscoverImageHandler(this));
		viewPager.setAdapter(new DiscoverPagerAdapter(this, getActivity()
				.getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new DiscoverPageChangeListener(this));
		// With only three pages, a limit of 3 keeps every page's view alive while the user
		// switches tabs.
		viewPager.setOffscreenPageLimit(3);
	}

	public ImageView getTopImage() {
		return topImage != null ? topImage : null;
	}

	public void setHotImageListener(HotImageListener hotImageListener) {
		this.hotImageListener = hotImageListener;
	}

	public void setZeroImageListener(ZeroImageListener zeroImageListener) {
		this.zeroImageListener = zeroImageListener;
	}

	public void setNiceImageListener(NiceImageListener niceImageListener) {
		this.niceImageListener = niceImageListener;
	}

	/**
	 * A tab click changes the page, which reports back through DiscoverPageChangeListener and
	 * calls this method again with the same index. A swipe enters here through the same listener.
	 */
	void selectTab(int index) {
		viewPager.setCurrentItem(index);
		switch (index) {
		case HOT_TAB:
			currentTab = HOT_TAB;
			if (topImage != null)
				topImage.setVisibility(View.GONE);
			hotLine.setVisibility(View.VISIBLE);
			hotTabText.setTextColor(getResources().getColor(R.color.dis_red));
			zeroLine.setVisibility(View.GONE);
			zeroTabText.setTextColor(getResources().getColor(R.color.dis_black));
			niceLine.setVisibility(View.GONE);
			niceTabText
					.setTextColor(getResources().getColor(R.color.dis_black));
			// The selected tab is made non-focusable and the other two focusable; each case keeps
			// that pattern.
			hotTab.setFocusable(false);
			zeroTab.setFocusable(true);
			niceTab.setFocusable(true);
			break;
		case ZERO_TAB:
			currentTab = ZERO_TAB;
			if (topImage != null)
				topImage.setVisibility(View.GONE);
			// The zero page is only asked to load once its tab is selected.
			zeroFragment.loadIfEmpty();
			zeroLine.setVisibility(View.VISIBLE);
			zeroTabText.setTextColor(getResources().getColor(R.color.dis_red));
			hotLine.setVisibility(View.GONE);
			hotTabText.setTextColor(getResources().getColor(R.color.dis_black));
			niceLine.setVisibility(View.GONE);
			niceTabText
					.setTextColor(getResources().getColor(R.color.dis_black));

			zeroTab.setFocusable(false);
			hotTab.setFocusable(true);
			niceTab.setFocusable(true);
			break;
		case NICE_TAB:
			currentTab = NICE_TAB;
			if (topImage != null)
				topImage.setVisibility(View.GONE);
			// NiceFragment does not load when its view is built, so its first request comes from
			// here.
			niceFragment.refreshIfEmpty();
			niceLine.setVisibility(View.VISIBLE);
			niceTabText.setTextColor(getResources().getColor(R.color.dis_red));
			hotLine.setVisibility(View.GONE);
			hotTabText.setTextColor(getResources().getColor(R.color.dis_black));
			zeroLine.setVisibility(View.GONE);
			zeroTabText.setTextColor(getResources().getColor(R.color.dis_black));

			niceTab.setFocusable(false);
			hotTab.setFocusable(true);
			zeroTab.setFocusable(true);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hot_rl:
			selectTab(HOT_TAB);
			break;
		case R.id.zero_rl:
			selectTab(ZERO_TAB);
			break;
		case R.id.nice_rl:
			selectTab(NICE_TAB);
			break;
		}
	}

	public interface ZeroImageListener {
		public void onImageReady(ImageView topImage);
	}

	public interface HotImageListener {
		public void onImageReady(ImageView topImage);
	}

	public interface NiceImageListener {
		public void onImageReady(ImageView topImage);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics page timing; it pairs with onPageEnd in onPause under the same page
		// name.
		MobclickAgent.onPageStart("DiscoverFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DiscoverFragment");
	}
}
