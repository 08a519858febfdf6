/*
 * Two-tab product space screen, with hot and new tabs, each backed by a fragment in a MyViewPager.
 * Tapping a tab that is not selected switches the highlight; tapping the selected tab again flips
 * its sort direction and asks that fragment to re-sort. Selection and sort direction are kept in
 * four booleans that selectTab reads and updates, so the arrows and fragments stay consistent.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.order.ZeroSpaceHotFragment;
import com.zero.shop.order.ZeroSpaceNewFragment;
import com.zero.shop.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;
 
public class ZeroSpaceActivity_v_1 extends BaseActivity implements View.OnClickListener{
	/**
	 * Tab indices double as pager positions, matching the order in which the fragments are added
	 * in initViews.
	 */
	private static final int HOT_TAB = 0;
	private static final int NEW_TAB = 1;
	
	/** 热卖 */
	private View hotLayout;
	private TextView hotText;
	private ImageView hotArrow;
	private View hotLine;
	/** 最新 */
	private View newLayout;
	private TextView newText;
	private ImageView newArrow;
	private View newLine;
	
	/**
	 * setCurrentItem is called with HOT_TAB or NEW_TAB on this pager.
	 */
	MyViewPager viewPager; /** 控制翻页 */
	/**
	 * The hot fragment is at index 0 and the new fragment at index 1, in line with HOT_TAB and
	 * NEW_TAB.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
 
	private ZeroSpaceHotFragment hotFragment; //热卖
	private ZeroSpaceNewFragment newFragment; //最新
	
	private String title = ""; /** 抬头名称 */
 
	/**
	 * The hot tab starts selected and both tabs start in descending order, so the first tap on hot
	 * flips it to ascending.
	 */
	private boolean hotSelected = true; /** 热卖选中 */
	private boolean hotSortDown = true; /** 价格降序 */
	
	private boolean newSelected = false; /** 最新选中 */
	private boolean newSortDown = true; /** 最新降序 */
	
	/**
	 * Set to true before each selectTab call made from a tab click.
	 */
	boolean tabClicked = false; /** tab 标签点击 */
	
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.zero_space_activity_v_1_layout);
		
		// The screen title comes from the "title" intent extra and is applied later in
		// initTitleBar.
		title = getIntent().getStringExtra("title");
		
		initViews();
	}
	private void initViews(){
		/** 热卖 */
		hotLayout = findViewById(R.id.hot_rl);
		hotText = (TextView) findViewById(R.id.hot_tv);
		hotArrow = (ImageView) findViewById(R.id.hot_iv);
		hotLine = findViewById(R.id.hot_line);
		hotLayout.setOnClickListener(this);
		
		/** 最新 */
		newLayout = findViewById(R.id.new_rl);
		newText = (TextView) findViewById(R.id.new_tv);
		newArrow = (ImageView) findViewById(R.id.new_iv);
		newLine = findViewById(R.id.new_line);
		newLayout.setOnClickListener(this);
		
		/** 底部微店 */
		viewPager = (MyViewPager) findViewById(R.id.container_vp);
		hotFragment  = new ZeroSpaceHotFragment();
		newFragment  = new ZeroSpaceNewFragment();
		fragments.add(hotFragment);
		fragments.add(newFragment);
		
		viewPager.setAdapter(new ZeroSpacePagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new ZeroSpacePageChangeListener(this));
		// A limit of 2 keeps pages on either side of the current one, which covers both of the two
		// pages.
		viewPager.setOffscreenPageLimit(2);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hot_rl: //热卖
				tabClicked = true;
				selectTab(HOT_TAB);
				break;
			case R.id.new_rl: //最新
				tabClicked = true;
				selectTab(NEW_TAB);
				break;
		}		
	}
	/**
	 * selectTab
	 * @param position 热卖 最新
	 */
	void selectTab(int position){
		// The pager moves first, and then the tab styling is updated. On a repeat tap the sort
		// goes hot "1"/"11" or new "2"/"22". For example, a second tap on hot with hotSortDown
		// true sets it to false, shows the up arrow and calls sort("11").
		viewPager.setCurrentItem(position);
		switch (position) {
			case HOT_TAB: //热卖
				if(hotSelected){ 
					/** 控制排序 */
					if (hotSortDown){
						hotSortDown = false;
						hotArrow.setBackgroundResource(R.drawable.icon_up_order);
						hotFragment.sort("11"); //升序
					}else{
						hotSortDown = true;
						hotArrow.setBackgroundResource(R.drawable.icon_down_order);
						hotFragment.sort("1");// 降序
					}
				}else{ /** 默认情况 */
					// Switching to hot redraws its arrow from the remembered hotSortDown, so the
					// previous direction comes back. The new tab's arrow is reset to the neutral
					// icon.
					hotSelected = true;
					newSelected = false;
					/** 修改热卖 标签 */
					hotText.setTextColor(getResources().getColor(R.color.dis_red));
					hotLine.setVisibility(View.VISIBLE);
					if (hotSortDown) {
						hotArrow.setBackgroundResource(R.drawable.icon_down_order);
					}else{
						hotArrow.setBackgroundResource(R.drawable.icon_up_order);
					}
					/** 修改最新 标签  */
					newText.setTextColor(getResources().getColor(R.color.dis_black));
					newLine.setVisibility(View.GONE);
					newArrow.setBackgroundResource(R.drawable.icon_no_order);
				}
				break;
			case NEW_TAB: //最新
				if(newSelected){ // 控制排序
					if (newSortDown) {
						newSortDown = false;
						newArrow.setBackgroundResource(R.drawable.icon_up_order);
						newFragment.sort("22");
					}else{
						newSortDown = true;
						newArrow.setBackgroundResource(R.drawable.icon_down_order);
						newFragment.sort("2");
					}
				}else{ /** 默认情况*/
					// Switching to new also calls refresh on the new fragment. Switching to hot
					// makes no matching call on the hot fragment.
					newSelected = true;
					hotSelected = false;
					/** 修改最新 标签 */
					newText.setTextColor(getResources().getColor(R.color.dis_red));
					newLine.setVisibility(View.VISIBLE);
					if (newSortDown) {
						newArrow.setBackgroundResource(R.drawable.icon_down_order);
					}else{
						newArrow.setBackgroundResource(R.drawable.icon_up_order);
					}
					/** 修改热卖 标签*/
					hotText.setTextColor(getResources().getColor(R.color.dis_black));
					hotLine.setVisibility(View.GONE);
					hotArrow.setBackgroundResource(R.drawable.icon_no_order);
					/** 调用资源 */
					newFragment.refresh();
				}
				break;
		}
	}
	@Override
	public void initTitleBar(View leftLayout, ImageView leftIcon,
			TextView titleText, ImageView rightIcon, TextView rightText,
			View bottomLine) {
		
		
		// Sets the title text received in initData, in the title red colour, bold, at size 22.
		titleText.setText(title);
		titleText.setTextColor(getResources().getColor(R.color.title_red));
		titleText.getPaint().setFakeBoldText(true);
		titleText.setTextSize(22);
	}
}
