/*
 * Shows a paginated list of withdrawal records. On creation it inflates the layout, gives the list
 * an adapter and a hidden loading footer, attaches a scroll listener and requests the first page;
 * the scroll listener and the request callback are both handed this activity, whose page and
 * hasMore fields hold the paging state.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.adapter.WithdrawRecordAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.WithDrawRecordBean;
import com.zero.shop.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**      
 * WithDrawRecordActivity
 * 提现记录 activity      
 *      
 */

public class WithDrawRecordActivity extends com.zero.shop.main.BaseActivity {
	private ListView recordList;
	WithdrawRecordAdapter adapter;
	View footerView;
	/**脚布局加载更多*/
	private LinearLayout footLoadingLayout;
	/**无数据页面*/
	View noRecordLayout;
	/**有数据页面*/
	View haveRecordLayout;
	//记录数据
	List<WithDrawRecordBean> records = new ArrayList<WithDrawRecordBean>();
	//页码
	int page = 1;
	//是否有更多数据
	Boolean hasMore = true;
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.withdraw_record_activity);
		initViews();
	}

	private void initViews() {
		recordList = (ListView)findViewById(R.id.listview);
		adapter = new WithdrawRecordAdapter(this);
		footerView = View.inflate(this, R.layout.footrefreshview, null);
		footLoadingLayout = (LinearLayout)footerView.findViewById(R.id.footloadinglayout);
		// Hidden at first so no loading row shows before any request has run.
		footerView.setVisibility(View.GONE);
		// Added before setAdapter, which older ListView versions require for footers.
		recordList.addFooterView(footerView);
		recordList.setAdapter(adapter);
		//有数据布局
		haveRecordLayout = findViewById(R.id.have_record_ll);
		//无数据布局
		noRecordLayout = findViewById(R.id.no_record_fl);
		
		recordList.setOnScrollListener(new RecordScrollListener(this));
		loadRecords();
	}

	/**
	 * Asks for page number page with a fixed size of 15, both sent as strings; the result goes to
	 * WithDrawRecordCallBack.
	 */
	final void loadRecords() {
		ApiClient.getInstance().getExchange(page+"", "15", new WithDrawRecordCallBack(this));
	}

	@Override
	public void initTitleBar(View leftLayout, ImageView leftIcon,
			TextView titleText, ImageView rightIcon, TextView rightText,
			View centerLayout) {
		titleText.setText("提现记录");
	}

}
