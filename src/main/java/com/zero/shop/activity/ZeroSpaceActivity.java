/*
 * Shows goods in three tabs (hot, new and progress), each with its own item list, a multi-column
 * pull-to-refresh grid and a single-column ListView, and singleColumn decides which of the two is
 * visible. initContentView reads the title extra and calls bindListViews. That method wires the
 * views, per-tab footers and per-tab refresh and scroll listeners, then selects the hot tab, which
 * issues the first load. Tab clicks go through selectTab, which either flips the tab's sort order
 * and reloads, or switches tabs and loads only when the tab has no items. Each load calls
 * NetworkApi.getGoodsList with the tab's sort key, the shared page counter and a page size of 20,
 * and hands the result to a per-tab callback built with this activity.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.zero.shop.R;
import com.zero.shop.adapter.GoodGridAdapter;
import com.zero.shop.adapter.GoodListAdapter2;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.net.NetworkApi;
import com.zero.shop.tool.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ZeroSpaceActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Tab indices, also used to index gridFooters and listFooters, so they must stay 0, 1 and 2.
	 */
	private static final int TAB_HOT = 0;
	private static final int TAB_NEW = 1;
	private static final int TAB_PROGRESS = 2;
	private View hotRow;
	private TextView hotText;
	private ImageView hotIcon;
	private View hotLine;
	/**
	 * Selection and sort state of the hot tab; each switch branch of selectTab sets exactly one of
	 * the three selected flags true, and the ascending flag decides which way the next reselect
	 * flips.
	 */
	private boolean hotSelected = false;
	private boolean hotAscending = true;
	/**
	 * Sort key passed to getGoodsList for the hot tab; each reselect alternates it between "1" and
	 * "11", and loading an empty tab resets it to "1".
	 */
	String hotSortKey = "1";
	private View newRow;
	private TextView newText;
	private ImageView newIcon;
	private View newLine;
	private boolean newSelected = false;
	private boolean newAscending = true;
	/**
	 * Same role for the new tab, alternating between "2" and "22".
	 */
	String newSortKey = "2";
	private View progressRow;
	private TextView progressText;
	private ImageView progressIcon;
	private View progressLine;
	private boolean progressSelected = false;
	private boolean progressAscending = true;
	/**
	 * Same role for the progress tab, alternating between "3" and "33".
	 */
	String progressSortKey = "3";
	/**
	 * selectTab reads only the size of these lists: an empty list triggers a load, and a filled
	 * one sets the page counter instead.
	 */
	List<GoodItemBean> hotItems = new ArrayList<GoodItemBean>();
	List<GoodItemBean> newItems = new ArrayList<GoodItemBean>();
	List<GoodItemBean> progressItems = new ArrayList<GoodItemBean>();
	/** Tab currently shown: TAB_HOT, TAB_NEW or TAB_PROGRESS. */
	private int currentTab = TAB_HOT;
	/** True when the single-column list views are shown instead of the grids. */
	boolean singleColumn = false;

	/**
	 * Each tab has both a grid and a list view with its own adapter; selectTab and showCurrentList
	 * make one set visible according to singleColumn.
	 */
	MultiColumnPullToRefreshListView hotGrid;
	MultiColumnPullToRefreshListView newGrid;
	MultiColumnPullToRefreshListView progressGrid;
	GoodGridAdapter hotGridAdapter;
	GoodGridAdapter newGridAdapter;
	GoodGridAdapter progressGridAdapter;

	ListView hotListView;
	ListView newListView;
	ListView progressListView;
	GoodListAdapter2 hotListAdapter;
	GoodListAdapter2 newListAdapter;
	GoodListAdapter2 progressListAdapter;
	/**
	 * One page counter shared by all three tabs, so every tab switch or sort flip that loads
	 * resets it to 1 first, and a switch to a filled tab sets it to the pages that tab holds.
	 */
	int page = 1;
	/**
	 * Per-tab flags; while a tab's refreshing flag is true, its load method skips the loading
	 * dialog and leaves the view visible.
	 */
	boolean hotHasMore = true;
	boolean newHasMore = true;
	boolean progressHasMore = true;
	boolean hotRefreshing = false;
	boolean newRefreshing = false;
	boolean progressRefreshing = false;
	/**
	 * These fields point at the current tab's entries in gridFooters and listFooters; useFooters
	 * repoints them on each tab switch.
	 */
	View gridFooter;
	LinearLayout gridFooterLayout;
	TextView gridFooterText;
	View listFooter;
	LinearLayout listFooterLayout;
	TextView listFooterText;
	/** One grid footer and one list footer per tab, indexed by the TAB_ constants. */
	private final View[] gridFooters = new View[3];
	private final View[] listFooters = new View[3];
	ImageView backToTopIcon;
	/**
	 * bindListViews starts with gridFrame visible and horizontalFrame gone.
	 */
	View gridFrame;
	View horizontalFrame;

	/**
	 * The layout must be set first because bindListViews finds every view by id in it; a missing
	 * title extra leaves title null.
	 */
	@Override
	public void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.zero_space_activity_layout);
		title = getIntent().getStringExtra("title");
		bindListViews();
	}

	/**
	 * Looks up the header views of the three tabs and routes their clicks to onClick; must run
	 * before selectTab, which restyles these views.
	 */
	private void bindTabViews() {
		hotRow = findViewById(R.id.hot_rl);
		hotText = (TextView) findViewById(R.id.hot_tv);
		hotIcon = (ImageView) findViewById(R.id.hot_iv);
		hotLine = findViewById(R.id.hot_line);
		hotRow.setOnClickListener(this);
		newRow = findViewById(R.id.new_rl);
		newText = (TextView) findViewById(R.id.new_tv);
		newIcon = (ImageView) findViewById(R.id.new_iv);
		newLine = findViewById(R.id.new_line);
		newRow.setOnClickListener(this);
		progressRow = findViewById(R.id.progress_rl);
		progressText = (TextView) findViewById(R.id.progress_tv);
		progressIcon = (ImageView) findViewById(R.id.progress_iv);
		progressLine = findViewById(R.id.progress_line);
		progressRow.setOnClickListener(this);
	}

	private String title = "";

	/**
	 * Inflates a new footer with no parent, hidden at first.
	 */
	private View inflateFooter() {
		View footer = View.inflate(this, R.layout.footrefreshview, null);
		footer.setVisibility(View.GONE);
		return footer;
	}

	/** Points the footer fields at the footers of the given tab. */
	private void useFooters(int tab) {
		// Requires bindListViews to have filled both arrays; otherwise gridFooter is null and the
		// findViewById call throws.
		gridFooter = gridFooters[tab];
		gridFooterLayout = (LinearLayout) gridFooter
				.findViewById(R.id.footloadinglayout);
		gridFooterText = (TextView) gridFooter.findViewById(R.id.footloadtv);
		listFooter = listFooters[tab];
		listFooterLayout = (LinearLayout) listFooter
				.findViewById(R.id.footloadinglayout);
		listFooterText = (TextView) listFooter.findViewById(R.id.footloadtv);
	}

	private void bindListViews() {
		// Tab views are bound first because selectTab at the end of this method restyles them.
		bindTabViews();
		gridFrame = findViewById(R.id.grid_fl);
		gridFrame.setVisibility(View.VISIBLE);
		hotGrid = (MultiColumnPullToRefreshListView) findViewById(R.id.list_hot);
		newGrid = (MultiColumnPullToRefreshListView) findViewById(R.id.list_new);
		progressGrid = (MultiColumnPullToRefreshListView) findViewById(R.id.list_progress);
		hotGridAdapter = new GoodGridAdapter(this);
		newGridAdapter = new GoodGridAdapter(this);
		progressGridAdapter = new GoodGridAdapter(this);
		backToTopIcon = (ImageView) findViewById(R.id.back_to_top_iv);
		backToTopIcon.setOnClickListener(this);

		// A view can have only one parent, so each grid gets its own footer; the footer fields
		// refer to the one of the current tab.
		gridFooter = View.inflate(this, R.layout.footrefreshview, null);
		gridFooterLayout = (LinearLayout) gridFooter
				.findViewById(R.id.footloadinglayout);
		gridFooterText = (TextView) gridFooter.findViewById(R.id.footloadtv);
		gridFooter.setVisibility(View.GONE);
		// The hot footers reuse the footer just inflated, so the footer fields already match tab 0
		// before any tab is selected.
		gridFooters[TAB_HOT] = gridFooter;
		gridFooters[TAB_NEW] = inflateFooter();
		gridFooters[TAB_PROGRESS] = inflateFooter();
		hotGrid.addFooterView(gridFooters[TAB_HOT]);
		newGrid.addFooterView(gridFooters[TAB_NEW]);
		progressGrid.addFooterView(gridFooters[TAB_PROGRESS]);
		// Every grid and list view gets its own per-tab listener instance, each built with this
		// activity.
		hotGrid.setOnRefreshListener(new HotRefreshListener(this));
		hotGrid.setOnScrollListener(new HotGridScrollListener(this));
		newGrid.setOnRefreshListener(new NewRefreshListener(this));
		newGrid.setOnScrollListener(new NewGridScrollListener(this));
		progressGrid.setOnRefreshListener(new ProgressRefreshListener(this));
		progressGrid.setOnScrollListener(new ProgressGridScrollListener(this));

		horizontalFrame = findViewById(R.id.horizental_fl);
		horizontalFrame.setVisibility(View.GONE);

		hotListView = (ListView) findViewById(R.id.lv_hot);
		newListView = (ListView) findViewById(R.id.lv_new);
		progressListView = (ListView) findViewById(R.id.lv_progress);
		hotListAdapter = new GoodListAdapter2(this);
		newListAdapter = new GoodListAdapter2(this);
		progressListAdapter = new GoodListAdapter2(this);

		listFooter = View.inflate(this, R.layout.footrefreshview, null);
		listFooterLayout = (LinearLayout) listFooter
				.findViewById(R.id.footloadinglayout);
		listFooterText = (TextView) listFooter.findViewById(R.id.footloadtv);
		listFooter.setVisibility(View.GONE);
		listFooters[TAB_HOT] = listFooter;
		listFooters[TAB_NEW] = inflateFooter();
		listFooters[TAB_PROGRESS] = inflateFooter();
		hotListView.addFooterView(listFooters[TAB_HOT]);
		newListView.addFooterView(listFooters[TAB_NEW]);
		progressListView.addFooterView(listFooters[TAB_PROGRESS]);
		hotListView.setOnScrollListener(new HotListScrollListener2(this));
		newListView.setOnScrollListener(new NewListScrollListener(this));
		progressListView.setOnScrollListener(new ProgressListScrollListener(
				this));

		// Must come last because it needs the footers and listeners in place. No tab is selected
		// yet and hotItems is empty, so it takes the switch branch and requests page 1 with key
		// "1".
		selectTab(TAB_HOT);

	}

	/**
	 * Requests a page of goods; unless loading more or refreshing, shows the
	 * loading dialog and hides the list meanwhile.
	 */
	final void loadHot(boolean clear, String sortKey) {
		// selectTab always passes clear as false, so with no refresh running the dialog shows and
		// the current view hides; the clear flag is also handed to HotLoadCallback.
		if (!clear && !hotRefreshing) {
			DialogUtil.showLoading(this, "加载中..");
			if (singleColumn) {
				hotListView.setVisibility(View.GONE);
			} else {
				hotGrid.setVisibility(View.GONE);
			}
		}
		// The page is sent as text from the shared counter, so callers set page before calling;
		// the "20" page size matches the rounding in selectTab.
		NetworkApi.getInstance().getGoodsList("2", sortKey, page + "", "20",
				new HotLoadCallback(this, clear));
	}

	/**
	 * Same as loadHot for the new tab, checking newRefreshing and passing results to
	 * NewLoadCallback.
	 */
	final void loadNew(boolean clear, String sortKey) {
		if (!clear && !newRefreshing) {
			DialogUtil.showLoading(this, "加载中..");
			if (singleColumn) {
				newListView.setVisibility(View.GONE);
			} else {
				newGrid.setVisibility(View.GONE);
			}
		}
		NetworkApi.getInstance().getGoodsList("2", sortKey, page + "", "20",
				new NewLoadCallback(this, clear));
	}

	/**
	 * Same as loadHot for the progress tab, checking progressRefreshing and passing results to
	 * ProgressLoadCallback.
	 */
	final void loadProgress(boolean clear, String sortKey) {
		if (!clear && !progressRefreshing) {
			DialogUtil.showLoading(this, "加载中..");
			if (singleColumn) {
				progressListView.setVisibility(View.GONE);
			} else {
				progressGrid.setVisibility(View.GONE);
			}
		}
		NetworkApi.getInstance().getGoodsList("2", sortKey, page + "", "20",
				new ProgressLoadCallback(this, clear));
	}

	/**
	 * Shows the title read in initContentView in bold red at 22. The right-hand row gets its icon
	 * and a HorizontalToggleListener but starts hidden, as does the right text.
	 */
	@Override
	public void setupTitleBar(View titleBar, ImageView backIcon,
			TextView titleText, ImageView rightIcon, TextView rightText,
			View rightRow) {
		titleText.setText(title);
		titleText.setTextColor(getResources().getColor(R.color.title_red));
		titleText.getPaint().setFakeBoldText(true);
		titleText.setTextSize(22);
		rightRow.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
		rightIcon.setImageResource(R.drawable.icon_hengxiang);
		rightRow.setOnClickListener(new HorizontalToggleListener(this, rightIcon));
	}

	/** Shows the list or grid of the current tab and hides the others. */
	final void showCurrentList() {
		// Hides the footer through the footer fields, so useFooters must already have run for
		// currentTab; any value outside the three tabs changes nothing.
		switch (currentTab) {
		case TAB_HOT:
			currentTab = TAB_HOT;
			if (singleColumn) {
				hotListView.setVisibility(View.VISIBLE);
				newListView.setVisibility(View.GONE);
				progressListView.setVisibility(View.GONE);
				listFooter.setVisibility(View.GONE);

			} else {
				hotGrid.setVisibility(View.VISIBLE);
				newGrid.setVisibility(View.GONE);
				progressGrid.setVisibility(View.GONE);
				gridFooter.setVisibility(View.GONE);

			}
			break;

		case TAB_NEW:
			currentTab = TAB_NEW;
			if (singleColumn) {
				newListView.setVisibility(View.VISIBLE);
				hotListView.setVisibility(View.GONE);
				progressListView.setVisibility(View.GONE);
				listFooter.setVisibility(View.GONE);

			} else {
				newGrid.setVisibility(View.VISIBLE);
				hotGrid.setVisibility(View.GONE);
				progressGrid.setVisibility(View.GONE);
				gridFooter.setVisibility(View.GONE);

			}

			break;

		case TAB_PROGRESS:
			currentTab = TAB_PROGRESS;
			if (singleColumn) {
				progressListView.setVisibility(View.VISIBLE);
				hotListView.setVisibility(View.GONE);
				newListView.setVisibility(View.GONE);
				listFooter.setVisibility(View.GONE);

			} else {
				progressGrid.setVisibility(View.VISIBLE);
				hotGrid.setVisibility(View.GONE);
				newGrid.setVisibility(View.GONE);
				gridFooter.setVisibility(View.GONE);

			}

			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Header rows route to selectTab, so tapping the tab already shown reverses its sort
		// order.
		switch (v.getId()) {
		case R.id.back_to_top_iv:
			scrollToTop();
			break;
		case R.id.hot_rl:
			selectTab(TAB_HOT);
			break;
		case R.id.new_rl:
			selectTab(TAB_NEW);
			break;
		case R.id.progress_rl:
			selectTab(TAB_PROGRESS);
			break;
		default:
			break;
		}
	}

	/** Grids are scrolled back to the top by setting their adapter again. */
	private void scrollToTop() {
		// The first visible view, checked in hot, new, progress order, is reset and the
		// back-to-top icon hidden; if none is visible nothing happens.
		if (singleColumn) {
			if (hotListView != null && hotListView.getVisibility() == View.VISIBLE) {
				hotListView.setSelection(0);
				if (backToTopIcon.getVisibility() == View.VISIBLE) {
					backToTopIcon.setVisibility(View.GONE);
				}
			} else if (newListView != null
					&& newListView.getVisibility() == View.VISIBLE) {
				newListView.setSelection(0);
				if (backToTopIcon.getVisibility() == View.VISIBLE) {
					backToTopIcon.setVisibility(View.GONE);
				}
			} else if (progressListView != null
					&& progressListView.getVisibility() == View.VISIBLE) {
				progressListView.setSelection(0);
				if (backToTopIcon.getVisibility() == View.VISIBLE) {
					backToTopIcon.setVisibility(View.GONE);
				}
			}
		} else {
			if (hotGrid != null && hotGrid.getVisibility() == View.VISIBLE) {
				hotGrid.setAdapter(hotGridAdapter);
				if (backToTopIcon.getVisibility() == View.VISIBLE) {
					backToTopIcon.setVisibility(View.GONE);
				}
			} else if (newGrid != null
					&& newGrid.getVisibility() == View.VISIBLE) {
				newGrid.setAdapter(newGridAdapter);
				if (backToTopIcon.getVisibility() == View.VISIBLE) {
					backToTopIcon.setVisibility(View.GONE);
				}
			} else if (progressGrid != null
					&& progressGrid.getVisibility() == View.VISIBLE) {
				progressGrid.setAdapter(progressGridAdapter);
				if (backToTopIcon.getVisibility() == View.VISIBLE) {
					backToTopIcon.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Selecting an already selected tab flips its sort order and reloads;
	 * otherwise the tab is highlighted and loaded if it has no items yet.
	 */
	private void selectTab(int tag) {
		// The tag must be one of the TAB_ constants; any other value falls through the switch and
		// changes nothing.
		switch (tag) {
		case TAB_HOT:
			// Reselect branch: flips the order, restarts at page 1 and reloads with the loading
			// dialog. For example, an ascending hot tab becomes key "11" with the up icon.
			if (hotSelected) {
				if (hotAscending) {
					hotAscending = false;
					page = 1;
					hotSortKey = "11";
					hotIcon.setBackgroundResource(R.drawable.icon_up_order);
					loadHot(false, hotSortKey);
				} else {
					hotAscending = true;
					page = 1;
					hotSortKey = "1";
					hotIcon.setBackgroundResource(R.drawable.icon_down_order);
					loadHot(false, hotSortKey);
				}
			} else {
				// Switch branch: marks only this tab selected, highlights it with its current
				// order icon, and greys the other two with the no-order icon.
				hotSelected = true;
				newSelected = false;
				progressSelected = false;
				hotText.setTextColor(getResources().getColor(R.color.dis_red));
				hotLine.setVisibility(View.VISIBLE);
				if (hotAscending) {
					hotIcon.setBackgroundResource(R.drawable.icon_down_order);
				} else {
					hotIcon.setBackgroundResource(R.drawable.icon_up_order);
				}
				newText.setTextColor(getResources().getColor(R.color.dis_black));
				newLine.setVisibility(View.GONE);
				newIcon.setBackgroundResource(R.drawable.icon_no_order);
				progressText.setTextColor(getResources().getColor(
						R.color.dis_black));
				progressLine.setVisibility(View.GONE);
				progressIcon.setBackgroundResource(R.drawable.icon_no_order);

				// currentTab must be set before useFooters so that the footer hidden below belongs
				// to this tab.
				currentTab = 0;
				useFooters(currentTab);
				if (singleColumn) {
					hotListView.setVisibility(View.VISIBLE);
					newListView.setVisibility(View.GONE);
					progressListView.setVisibility(View.GONE);
					listFooter.setVisibility(View.GONE);

				} else {
					hotGrid.setVisibility(View.VISIBLE);
					newGrid.setVisibility(View.GONE);
					progressGrid.setVisibility(View.GONE);
					gridFooter.setVisibility(View.GONE);

				}
				// An already-filled tab is shown as-is with no request; the shared page counter is
				// set to the pages it holds, so its next page follows on.
				if (hotItems == null || hotItems.size() == 0) {
					page = 1;
					hotSortKey = "1";
					loadHot(false, hotSortKey);
				} else {
					// Rounds size/20 up: 45 items give (45 + 19) / 20 = 3 pages, and 40 items give
					// 59 / 20 = 2.
					page = (hotItems.size() + 19) / 20;
				}
			}
			break;

		case TAB_NEW:
			// Same flow as the hot tab, with keys "2" and "22".
			if (newSelected) {
				if (newAscending) {
					newAscending = false;
					page = 1;
					newSortKey = "22";
					newIcon.setBackgroundResource(R.drawable.icon_up_order);
					loadNew(false, newSortKey);
				} else {
					newAscending = true;
					page = 1;
					newSortKey = "2";
					newIcon.setBackgroundResource(R.drawable.icon_down_order);
					loadNew(false, newSortKey);
				}
			} else {
				// Same switch handling as the hot tab, applied to the new tab.
				newSelected = true;
				hotSelected = false;
				progressSelected = false;
				newText.setTextColor(getResources().getColor(R.color.dis_red));
				newLine.setVisibility(View.VISIBLE);
				if (newAscending) {
					newIcon.setBackgroundResource(R.drawable.icon_down_order);
				} else {
					newIcon.setBackgroundResource(R.drawable.icon_up_order);
				}
				hotText.setTextColor(getResources().getColor(R.color.dis_black));
				hotLine.setVisibility(View.GONE);
				hotIcon.setBackgroundResource(R.drawable.icon_no_order);
				progressText.setTextColor(getResources().getColor(
						R.color.dis_black));
				progressLine.setVisibility(View.GONE);
				progressIcon.setBackgroundResource(R.drawable.icon_no_order);

				// Set before useFooters for the same reason as in the hot branch.
				currentTab = 1;
				useFooters(currentTab);
				if (singleColumn) {
					newListView.setVisibility(View.VISIBLE);
					hotListView.setVisibility(View.GONE);
					progressListView.setVisibility(View.GONE);
					listFooter.setVisibility(View.GONE);

				} else {
					newGrid.setVisibility(View.VISIBLE);
					hotGrid.setVisibility(View.GONE);
					progressGrid.setVisibility(View.GONE);
					gridFooter.setVisibility(View.GONE);

				}
				if (newItems == null || newItems.size() == 0) {
					page = 1;
					newSortKey = "2";
					loadNew(false, newSortKey);
				} else {
					// Same rounding: 21 items give (21 + 19) / 20 = 2 pages.
					page = (newItems.size() + 19) / 20;
				}
			}
			break;

		case TAB_PROGRESS:
			// Same flow as the hot tab, with keys "3" and "33".
			if (progressSelected) {
				if (progressAscending) {
					progressAscending = false;
					page = 1;
					progressSortKey = "33";
					progressIcon
							.setBackgroundResource(R.drawable.icon_up_order);
					loadProgress(false, progressSortKey);
				} else {
					progressAscending = true;
					page = 1;
					progressSortKey = "3";
					progressIcon
							.setBackgroundResource(R.drawable.icon_down_order);
					loadProgress(false, progressSortKey);
				}
			} else {
				// Same switch handling as the hot tab, applied to the progress tab.
				progressSelected = true;
				hotSelected = false;
				newSelected = false;
				progressText.setTextColor(getResources().getColor(
						R.color.dis_red));
				progressLine.setVisibility(View.VISIBLE);
				if (progressAscending) {
					progressIcon
							.setBackgroundResource(R.drawable.icon_down_order);
				} else {
					progressIcon
							.setBackgroundResource(R.drawable.icon_up_order);
				}
				hotText.setTextColor(getResources().getColor(R.color.dis_black));
				hotLine.setVisibility(View.GONE);
				hotIcon.setBackgroundResource(R.drawable.icon_no_order);
				newText.setTextColor(getResources().getColor(R.color.dis_black));
				newLine.setVisibility(View.GONE);
				newIcon.setBackgroundResource(R.drawable.icon_no_order);

				// Set before useFooters so that the progress footers are the ones hidden.
				currentTab = 2;
				useFooters(currentTab);
				if (singleColumn) {
					progressListView.setVisibility(View.VISIBLE);
					hotListView.setVisibility(View.GONE);
					newListView.setVisibility(View.GONE);
					listFooter.setVisibility(View.GONE);

				} else {
					progressGrid.setVisibility(View.VISIBLE);
					hotGrid.setVisibility(View.GONE);
					newGrid.setVisibility(View.GONE);
					gridFooter.setVisibility(View.GONE);

				}
				if (progressItems == null || progressItems.size() == 0) {
					page = 1;
					progressSortKey = "3";
					loadProgress(false, progressSortKey);
				} else {
					// Same rounding: a single item gives (1 + 19) / 20 = 1 page.
					page = (progressItems.size() + 19) / 20;
				}
			}
			break;
		}
	}
}
