/*
 * Runs the product search screen. On creation it wires up a keyword grid, a recommendation grid
 * and a pull-to-refresh result grid, then sends requests for the keyword list and the
 * recommendation list. The top-right text view acts as either cancel or search, depending on its
 * current label. A search copies the trimmed input into keyword, resets pageNo to 1 and calls
 * loadGoods, which hands its pull-refresh flag to the result callback. The fields keyword, pageNo,
 * hasMore, loadedOnce and the lists are package-private, so the helper listeners and callbacks
 * built with this activity can share them.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.zero.shop.R;
import com.zero.shop.adapter.DisGoodAdapter2;
import com.zero.shop.adapter.RecommendGoodAdapter2;
import com.zero.shop.bean.GoodItemBean;
import com.zero.shop.bean.KeywordBean;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.api.ApiClient;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SearchActivity extends FragmentActivity implements View.OnClickListener {

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity_layout);
		initViews();
	}

	TextView cancelTv;
	private ImageView backImage;
	EditText searchEdit;

	ScrollView keywordScroll;
	GridView keywordGrid;
	KeywordAdapter keywordAdapter;

	private MyGridView recommendGrid;
	RecommendGoodAdapter2 recommendAdapter;

	/**
	 * Every lookup reads the layout inflated in onCreate, so this must run after setContentView.
	 * Each adapter is created and attached before loadKeywords and loadRecommend send their
	 * requests.
	 */
	private void initViews() {
		cancelTv = (TextView) findViewById(R.id.cancel_tv);
		cancelTv.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.back_iv);
		backImage.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.my_edittext);
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		keywordGrid = (GridView) findViewById(R.id.keyword_view);
		keywordAdapter = new KeywordAdapter(SearchActivity.this);
		keywordGrid.setAdapter(keywordAdapter);
		keywordScroll = (ScrollView) findViewById(R.id.keyword_scroll);
		recommendGrid = (MyGridView) findViewById(R.id.search_gridview);
		recommendAdapter = new RecommendGoodAdapter2(SearchActivity.this);
		recommendGrid.setAdapter(recommendAdapter);
		// ShowKeyboardTask runs once on the Timer's own background thread, 800 ms after setup
		// rather than at once, so the screen has time to lay out first.
		Timer timer = new Timer();
		timer.schedule(new ShowKeyboardTask(SearchActivity.this), 800);
		searchEdit.addTextChangedListener(new SearchTextWatcher(
				SearchActivity.this));
		contentLayout = findViewById(R.id.content_fl);
		noContentLayout = findViewById(R.id.no_content_ll);
		resultGrid = (PullToRefreshGridView) findViewById(R.id.multi_list);
		resultGrid.setOnRefreshListener(new SearchRefreshListener(
				SearchActivity.this));
		resultAdapter = new DisGoodAdapter2(SearchActivity.this);
		resultGrid.setAdapter(resultAdapter);
		resultGrid.setOnScrollListener(new SearchScrollListener(
				SearchActivity.this));
		loadKeywords();
		loadRecommend();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_tv:
			// The same view serves as two buttons, and its trimmed label picks the action. Any
			// label other than these two does nothing on tap.
			String action = cancelTv.getText().toString().trim();
			if (action.equals("取消")) {
				hideKeyboard();
				finish();
				overridePendingTransition(R.anim.activity_left_in,
						R.anim.activity_right_out);
			} else if (action.equals("搜索")) {
				keyword = searchEdit.getText().toString().trim();
				// Every new search starts paging again from the first page.
				pageNo = 1;
				loadGoods(false);
				hideKeyboard();
			}
			break;
		case R.id.back_iv:
			hideKeyboard();
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
			break;
		}

	}

	/**
	 * The hide request uses searchEdit's window token, so it only works while that view is
	 * attached to a window. The isActive check skips the call when no input method is active.
	 */
	private void hideKeyboard() {
		InputMethodManager inputMothodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMothodManager.isActive()) {
			inputMothodManager.hideSoftInputFromWindow(
					searchEdit.getWindowToken(), 0);
		}
	}

	String keyword;
	View contentLayout;
	View noContentLayout;
	PullToRefreshGridView resultGrid;
	DisGoodAdapter2 resultAdapter;
	List<GoodItemBean> goodItems = new ArrayList<GoodItemBean>();
	int pageNo = 1;

	boolean hasMore = true;
	boolean loadedOnce = false;

	/**
	 * The dialog appears only for a non-refresh load while loadedOnce is false; this method never
	 * changes loadedOnce. The page number becomes its decimal string, so pageNo 3 is sent as "3",
	 * and the page size is always "20".
	 */
	void loadGoods(boolean isPullRefresh) {
		if (!isPullRefresh) {
			if (!loadedOnce) {
				LoadingDialog.show(SearchActivity.this, "加载中..");
			}
		}
		ApiClient.getInstance().searchProduct(
				keyword,
				new StringBuilder(String.valueOf(pageNo)).toString(),
				"20",
				new SearchResultCallback(SearchActivity.this, isPullRefresh));
	}

	/**
	 * The recommendation list is requested with the fixed arguments "54", page "1" and size "20".
	 */
	private void loadRecommend() {
		ApiClient.getInstance().getRecommend("54", "1", "20",
				new RecommendListCallback(SearchActivity.this));
	}

	/**
	 * Back finishes with the left-in/right-out pair. The method returns false for every key, back
	 * included.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}
		return false;
	}

	/**
	 * Each item is measured with spec 0 (UNSPECIFIED), and the grid's height is set to the sum of
	 * those heights, as if every item sat in its own row. For example, three items of 60 px give a
	 * height of 180. A null adapter leaves the grid unchanged. The cast requires
	 * MarginLayoutParams, and the margins 40, 10, 10, 10 are raw pixels.
	 */
	public static void fitGridHeight(GridView gridView) {
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, gridView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams gridParams = gridView.getLayoutParams();
			gridParams.height = totalHeight;
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gridParams;
			mlp.setMargins(40, 10, 10, 10);
			gridView.setLayoutParams(gridParams);
		}
	}

	List<KeywordBean> keywords = new ArrayList<KeywordBean>();

	/**
	 * Requested with "51", page "1" and size "50"; the result reaches this activity through
	 * KeywordCallback.
	 */
	private void loadKeywords() {
		ApiClient.getInstance().getRecommend("51", "1", "50",
				new KeywordCallback(SearchActivity.this));
	}

	/**
	 * Starts with an empty list, so the grid shows no cells until setKeywords supplies one.
	 */
	public class KeywordAdapter extends BaseAdapter {
		final SearchActivity searchActivity = SearchActivity.this;
		private List<KeywordBean> keywordList = new ArrayList<KeywordBean>();
		private Context context;

		public KeywordAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return keywordList.size();
		}

		@Override
		public Object getItem(int position) {
			return keywordList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Uses the view-holder pattern. A recycled row can show a different keyword, so a fresh
		 * KeywordClickListener bound to the current KeywordBean is set on every bind.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			final KeywordBean keywordBean = (KeywordBean) getItem(position);

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_keyword, parent, false);
				holder.text = (TextView) convertView
						.findViewById(R.id.item_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(keywordBean.getName());
			holder.text
					.setOnClickListener(new KeywordClickListener(
							KeywordAdapter.this, keywordBean));

			return convertView;
		}

		class ViewHolder {
			TextView text;
		}

		/**
		 * This stores the caller's list reference without copying it. The grid redraws only after
		 * notifyDataSetChanged is called.
		 */
		public void setKeywords(List<KeywordBean> keywordList) {
			this.keywordList = keywordList;
		}

	}

	List<RecommendBean> recommends = new ArrayList<RecommendBean>();

	/**
	 * This uses the right-in/left-out pair, the reverse of the pair used by the back icon and the
	 * cancel label.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SearchActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SearchActivity");
	}

}
