/*
 * Shows a two-pane category browser. A request with "70" loads the category data, and
 * buildLeftMenu then turns categoryNames into a column of clickable rows. Choosing a row
 * highlights it and requests that category's goods. categoryNames and categories must hold
 * matching entries in the same order, because selectCategory reads both at one index. The search
 * bar and the cancel label open SearchActivity, and the back icon closes this screen with a slide.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zero.shop.R;
import com.zero.shop.adapter.CategoryAdapter;
import com.zero.shop.bean.CateLeftBean;
import com.zero.shop.api.ApiClient;
import com.zero.shop.tool.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryActivity extends FragmentActivity implements
		View.OnClickListener {
	private View searchLayout;
	private TextView cancelText;
	private ImageView backImage;
	private LinearLayout leftCategoryLayout;
	GridView goodsGrid;
	CategoryAdapter goodsAdapter;
	List<String> categoryNames = new ArrayList<String>();
	private TextView[] leftTexts;
	private View[] leftLines;
	private View[] leftItems;
	List<CateLeftBean> categories = new ArrayList<CateLeftBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_category_activity_layout);
		inflater = LayoutInflater.from(SearchCategoryActivity.this);
		initViews();
	}

	private LayoutInflater inflater;

	private void initViews() {
		searchLayout = findViewById(R.id.to_search_rl);
		searchLayout.setOnClickListener(this);
		cancelText = (TextView) findViewById(R.id.cancel_tv);
		cancelText.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.back_iv);
		backImage.setOnClickListener(this);
		leftCategoryLayout = (LinearLayout) findViewById(R.id.left_category_ll);
		goodsGrid = (GridView) findViewById(R.id.goods_list_gv);
		goodsAdapter = new CategoryAdapter(SearchCategoryActivity.this);
		goodsGrid.setOnItemClickListener(new CategoryItemClickListener(
				SearchCategoryActivity.this));
		loadCategories();
	}

	private void loadCategories() {
		ApiClient.getInstance().selectItemCId("70",
				new CategoryListCallback(SearchCategoryActivity.this));
	}

	/**
	 * Each row's id is set to its index, which lets the one shared click listener map a tapped
	 * view back to its position. Rows are appended to leftCategoryLayout without clearing it, so a
	 * second call adds a duplicate set. With an empty name list, selectCategory(0) throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final void buildLeftMenu() {

		leftTexts = new TextView[categoryNames.size()];
		leftLines = new View[categoryNames.size()];
		leftItems = new View[categoryNames.size()];
		for (int i = 0; i < categoryNames.size(); i++) {
			View item = inflater.inflate(R.layout.item_search_category_left,
					null);
			item.setId(i);
			item.setOnClickListener(leftClickListener);
			TextView text = (TextView) item.findViewById(R.id.text_tv);
			View line = item.findViewById(R.id.red_line);
			text.setText(categoryNames.get(i));
			leftCategoryLayout.addView(item);
			leftTexts[i] = text;
			leftLines[i] = line;
			leftItems[i] = item;
		}

		selectCategory(0);
	}

	/**
	 * Built during construction, before any row exists, and shared by every left row.
	 */
	private View.OnClickListener leftClickListener = new CategoryClickListener(
			SearchCategoryActivity.this);

	String selectedCategory = "";

	/**
	 * Every row except index goes back to the normal colours with its red line hidden, and then
	 * index is highlighted. index must be valid in leftTexts, categoryNames and categories. Each
	 * selection sends a new goods request.
	 */
	final void selectCategory(int index) {
		for (int j = 0; j < leftTexts.length; j++) {
			if (j != index) {
				leftTexts[j]
						.setBackgroundColor(getResources().getColor(
								R.color.item_search_left_text_back_normal));
				leftTexts[j].setTextColor(getResources().getColor(
						R.color.search_category_normal));
				leftLines[j].setVisibility(View.GONE);
			}
		}
		leftTexts[index].setBackgroundColor(getResources().getColor(R.color.white));
		leftTexts[index].setTextColor(getResources().getColor(R.color.text_color_good_price));
		leftLines[index].setVisibility(View.VISIBLE);
		selectedCategory = categoryNames.get(index);
		loadCategoryGoods(index);
	}

	/**
	 * The loading dialog has an empty message. The category id is turned into a string and sent to
	 * the same endpoint loadCategories uses, in place of "70".
	 */
	private void loadCategoryGoods(int index) {
		LoadingDialog.show(SearchCategoryActivity.this, "");
		String cId = new StringBuilder(String.valueOf(categories.get(index)
				.getCId())).toString();
		// 根据类别ID 获取相应的商品数据
		ApiClient.getInstance().selectItemCId(cId, new CategoryCallback(SearchCategoryActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The cancel label and the search area fall through to the same case, and both open
		// SearchActivity.
		case R.id.cancel_tv:
		case R.id.to_search_rl:
			startActivity(new Intent(SearchCategoryActivity.this,
					SearchActivity.class));
			break;
		case R.id.back_iv:
			finish();
			overridePendingTransition(R.anim.activity_right_in,
					R.anim.activity_left_out);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SearchCategoryActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SearchCategoryActivity");
	}

	List<CateLeftBean> subCategories = new ArrayList<CateLeftBean>();

}
