/*
 * Shows one goods listing split into four tabs, All, Hot, Sale and Price, each drawn as a row with
 * a label, a sort-arrow image and an underline. Each tab has a fragment held in a view pager, in
 * the same order as the TAB_ constants. A tap on a tab row goes through onClick to selectTab,
 * which moves the pager and then does one of two things. If the tab was not selected, it makes
 * that tab the only selected one and restyles all four rows. If it was already selected, it flips
 * that tab's sort direction and passes a new category code to its fragment. Per-tab selected and
 * ascending flags hold this state between taps.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.order.HotFragment;
import com.zero.shop.order.NiceAllFragment;
import com.zero.shop.order.PriceFragment;
import com.zero.shop.order.SaleFragment;
import com.zero.shop.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class NiceGoodActivity_v_1 extends BaseActivity implements
		View.OnClickListener {
	private View allRl;
	private TextView allTv;
	private ImageView allIv;
	private View allLine;

	private View hotRl;
	private TextView hotTv;
	private ImageView hotIv;
	private View hotLine;

	private View saleRl;
	private TextView saleTv;
	private ImageView saleIv;
	private View saleLine;

	private View priceRl;
	private TextView priceTv;
	private ImageView priceIv;
	private View priceLine;

	MyViewPager viewPager;
	private String title = "";

	private NiceAllFragment allFragment;

	private HotFragment hotFragment;
	private SaleFragment saleFragment;
	private PriceFragment priceFragment;

	/**
	 * These values double as pager positions, since selectTab passes them to setCurrentItem; they
	 * must match the order of the fragments list.
	 */
	private static final int TAB_ALL = 0x00;
	private static final int TAB_HOT = 0x01;
	private static final int TAB_SALE = 0x02;
	private static final int TAB_PRICE = 0x03;
	protected static final int DEFAULT_TAB = TAB_SALE;

	/**
	 * All starts as the selected tab, so the first tap on All flips its order instead of selecting
	 * it.
	 */
	private boolean allSelected = true;
	/**
	 * Each ascending flag starts true and survives switching away, so the arrow shown on returning
	 * to a tab reflects its last direction.
	 */
	private boolean allAscending = true;

	private boolean hotSelected = false;
	private boolean hotAscending = true;

	private boolean saleSelected = false;
	private boolean saleAscending = true;

	private boolean priceSelected = false;
	private boolean priceAscending = true;
	/**
	 * Filled in initView in tab order: all, hot, sale, price.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.nice_good_activity_v_1_layout);
		title = getIntent().getStringExtra("title");
		initView();
	}

	private void initView() {

		allRl = findViewById(R.id.all_rl);
		allTv = (TextView) findViewById(R.id.all_tv);
		allIv = (ImageView) findViewById(R.id.all_iv);
		allLine = findViewById(R.id.all_line);
		
        allRl.setOnClickListener(this);

		hotRl = findViewById(R.id.hot_rl);
		hotTv = (TextView) findViewById(R.id.hot_tv);
		hotIv = (ImageView) findViewById(R.id.hot_iv);
		hotLine = findViewById(R.id.hot_line);
        hotRl.setOnClickListener(this);



		saleRl = findViewById(R.id.sale_rl);
		saleTv = (TextView) findViewById(R.id.sale_tv);
		saleIv = (ImageView) findViewById(R.id.sale_iv);
		saleLine = findViewById(R.id.sale_line);

        saleRl.setOnClickListener(this);

		priceRl = findViewById(R.id.price_rl);
		priceTv = (TextView) findViewById(R.id.price_tv);
		priceIv = (ImageView) findViewById(R.id.price_iv);
		priceLine = findViewById(R.id.price_line);

		priceRl.setOnClickListener(this);

		viewPager = (MyViewPager) findViewById(R.id.container_vp);

		allFragment = new NiceAllFragment();
		hotFragment = new HotFragment();
		saleFragment = new SaleFragment();
		priceFragment = new PriceFragment();

		fragments.add(allFragment);
		fragments.add(hotFragment);
		fragments.add(saleFragment);
		fragments.add(priceFragment);

		viewPager.setAdapter(new NiceGoodPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new NiceGoodPageChangeListener(this));
		// A limit of 4 is more than the three other pages, so ViewPager keeps every fragment alive
		// and none is rebuilt when tabs change.
		viewPager.setOffscreenPageLimit(4);


	}

	/**
	 * 初始化标题栏
	 */
	@Override
	public void initTitleBar(View titleBar, ImageView backIv,
			TextView titleTv, ImageView rightIv, TextView rightTv, View line) {
		titleTv.setText(title);
		titleTv.setTextColor(getResources().getColor(R.color.title_red));
		titleTv.getPaint().setFakeBoldText(true);
		titleTv.setTextSize(22);
		// Hides the divider under the title bar for this screen.
		line.setVisibility(View.GONE);
	}
	




	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.hot_rl:
			// Each tab tap raises tabClicked before selectTab runs; nothing in this class clears
			// it again.
			tabClicked = true;
			selectTab(TAB_HOT);
			break;
		case R.id.all_rl:
			tabClicked = true;
			selectTab(TAB_ALL);
			break;
		case R.id.sale_rl:
			tabClicked = true;
			selectTab(TAB_SALE);
			break;
		case R.id.price_rl:
			tabClicked = true;
			selectTab(TAB_PRICE);
			break;

		}
	}

	boolean tabClicked = false;
	/**
	 * 选择栏目
	 * 
	 * @param index
	 */
	void selectTab(int index) {
		// The pager moves first in both branches, so a repeat tap on the current tab keeps the
		// same page and only changes its order.
		viewPager.setCurrentItem(index);

		switch (index) {
		case TAB_ALL:
			// Repeat tap on All: ascending true becomes false with the up icon and code "66"; the
			// next tap restores true with the down icon and code "6".
			if (allSelected) {

				if (allAscending) {
					allAscending = false;
					allIv.setBackgroundResource(R.drawable.icon_up_order);
					allFragment.setCategory("66");
				} else {
					allAscending = true;
					allIv.setBackgroundResource(R.drawable.icon_down_order);
					allFragment.setCategory("6");
				}

			} else {

				// Exactly one selected flag is true after this branch, and that is what sends the
				// next tap on the same tab to the toggle branch.
				allSelected = true;
				hotSelected = false;
				saleSelected = false;
				priceSelected = false;

				allTv.setTextColor(getResources().getColor(R.color.dis_red));
				allLine.setVisibility(View.VISIBLE);

				// Re-selecting a tab only redraws its arrow from the remembered direction; no
				// category code is sent to the fragment here.
				if (allAscending) {
					allIv.setBackgroundResource(R.drawable.icon_down_order);

				} else {
					allIv.setBackgroundResource(R.drawable.icon_up_order);
				}

				hotTv.setTextColor(getResources().getColor(R.color.dis_black));
				hotLine.setVisibility(View.GONE);
				hotIv.setBackgroundResource(R.drawable.icon_no_order);

				saleTv.setTextColor(getResources().getColor(R.color.dis_black));
				saleLine.setVisibility(View.GONE);
				saleIv.setBackgroundResource(R.drawable.icon_no_order);

				priceTv.setTextColor(getResources().getColor(R.color.dis_black));
				priceLine.setVisibility(View.GONE);
				priceIv.setBackgroundResource(R.drawable.icon_no_order);

			}
			break;
		case TAB_HOT:
			// Trace: with All selected, tapping Hot takes the else branch, shows the down icon
			// because hotAscending is true, and calls reloadIfEmpty. A second tap sets
			// hotAscending false, shows the up icon and sends "11"; a third sends "1".
			if (hotSelected) {
				if (hotAscending) {
					hotAscending = false;
					hotIv.setBackgroundResource(R.drawable.icon_up_order);
					hotFragment.setCategory("11");
				} else {
					hotAscending = true;
					hotIv.setBackgroundResource(R.drawable.icon_down_order);
					hotFragment.setCategory("1");
				}

			} else {
				hotSelected = true;
				allSelected = false;
				saleSelected = false;
				priceSelected = false;

				hotTv.setTextColor(getResources().getColor(R.color.dis_red));
				hotLine.setVisibility(View.VISIBLE);

				if (hotAscending) {
					hotIv.setBackgroundResource(R.drawable.icon_down_order);

				} else {
					hotIv.setBackgroundResource(R.drawable.icon_up_order);
				}

				allTv.setTextColor(getResources().getColor(R.color.dis_black));
				allLine.setVisibility(View.GONE);
				allIv.setBackgroundResource(R.drawable.icon_no_order);

				saleTv.setTextColor(getResources().getColor(R.color.dis_black));
				saleLine.setVisibility(View.GONE);
				saleIv.setBackgroundResource(R.drawable.icon_no_order);

				priceTv.setTextColor(getResources().getColor(R.color.dis_black));
				priceLine.setVisibility(View.GONE);
				priceIv.setBackgroundResource(R.drawable.icon_no_order);

				// Hot, Sale and Price ask their fragment to reload when it has no data; the All
				// branch makes no such call.
				hotFragment.reloadIfEmpty();
			}

			break;
		case TAB_SALE:
			if (saleSelected) {
				if (saleAscending) {
					saleAscending = false;
					saleIv.setBackgroundResource(R.drawable.icon_up_order);
					saleFragment.setCategory("44");
				} else {
					saleAscending = true;
					saleIv.setBackgroundResource(R.drawable.icon_down_order);
					saleFragment.setCategory("4");
				}

			} else {
				saleSelected = true;
				allSelected = false;
				hotSelected = false;
				priceSelected = false;

				saleTv.setTextColor(getResources().getColor(R.color.dis_red));
				saleLine.setVisibility(View.VISIBLE);

				if (saleAscending) {
					saleIv.setBackgroundResource(R.drawable.icon_down_order);

				} else {
					saleIv.setBackgroundResource(R.drawable.icon_up_order);
				}

				allTv.setTextColor(getResources().getColor(R.color.dis_black));
				allLine.setVisibility(View.GONE);
				allIv.setBackgroundResource(R.drawable.icon_no_order);

				hotTv.setTextColor(getResources().getColor(R.color.dis_black));
				hotLine.setVisibility(View.GONE);
				hotIv.setBackgroundResource(R.drawable.icon_no_order);

				priceTv.setTextColor(getResources().getColor(R.color.dis_black));
				priceLine.setVisibility(View.GONE);
				priceIv.setBackgroundResource(R.drawable.icon_no_order);

				saleFragment.reloadIfEmpty();
			}

			break;
		case TAB_PRICE:
			if (priceSelected) {
				// Unlike the other tabs, Price pairs the single-digit code "5" with the up icon
				// and "55" with the down icon.
				if (priceAscending) {
					priceAscending = false;
					priceIv.setBackgroundResource(R.drawable.icon_up_order);
					priceFragment.setCategory("5");
				} else {
					priceAscending = true;
					priceIv.setBackgroundResource(R.drawable.icon_down_order);
					priceFragment.setCategory("55");
				}

			} else {
				priceSelected = true;
				allSelected = false;
				hotSelected = false;
				saleSelected = false;

				priceTv.setTextColor(getResources().getColor(R.color.dis_red));
				priceLine.setVisibility(View.VISIBLE);

				if (priceAscending) {
					priceIv.setBackgroundResource(R.drawable.icon_down_order);

				} else {
					priceIv.setBackgroundResource(R.drawable.icon_up_order);
				}

				allTv.setTextColor(getResources().getColor(R.color.dis_black));
				allLine.setVisibility(View.GONE);
				allIv.setBackgroundResource(R.drawable.icon_no_order);

				hotTv.setTextColor(getResources().getColor(R.color.dis_black));
				hotLine.setVisibility(View.GONE);
				hotIv.setBackgroundResource(R.drawable.icon_no_order);

				saleTv.setTextColor(getResources().getColor(R.color.dis_black));
				saleLine.setVisibility(View.GONE);
				saleIv.setBackgroundResource(R.drawable.icon_no_order);

				priceFragment.reloadIfEmpty();
			}

			break;

		}
	}



}
