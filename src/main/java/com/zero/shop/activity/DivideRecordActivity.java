/*
 * Lists income share records page by page. initViews attaches a hidden loading footer and the
 * adapter to the list, registers a scroll listener built with this activity, then requests the
 * first page. Each request sends the current page field and a page size of 10, with replies routed
 * to DivideRecordCallBack. The list fields and the loading flag are package-visible rather than
 * private.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.adapter.DivideRecordAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.DivideRecordBean;
import com.zero.shop.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DivideRecordActivity extends BaseActivity {
	ListView listView;
	View noRecordLayout;
	DivideRecordAdapter recordAdapter;
	View footerView;
	LinearLayout footLoadingLayout;
	TextView footLoadingText;
	List<DivideRecordBean> records = new ArrayList<DivideRecordBean>();
	boolean loading = true;
	int page = 1;

	@Override
	public void initData(Bundle state) {
		setContentView(R.layout.divide_record_activity_layout);
		initViews();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		recordAdapter = new DivideRecordAdapter(this);
		noRecordLayout = findViewById(R.id.no_record_fl);

		// The footer is inflated with no parent, and its loading row and text are looked up inside
		// it rather than in the activity layout.
		footerView = View.inflate(this, R.layout.footrefreshview, null);
		footLoadingLayout = (LinearLayout) footerView
				.findViewById(R.id.footloadinglayout);
		footLoadingText = (TextView) footerView.findViewById(R.id.footloadtv);
		// The footer starts hidden, and it is added before setAdapter, which ListView needs on
		// older platform versions for a footer to appear.
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
		listView.setAdapter(recordAdapter);
		listView.setOnScrollListener(new DivideRecordScrollListener(this));
		loadRecords();
	}

	final void loadRecords() {
		// page starts at 1, so the first call asks for page "1" with 10 rows.
		ApiClient.getInstance().getIncomeRecord(page + "", "10",
				new DivideRecordCallBack(this));
	}

	@Override
	public void initTitleBar(View titleBackground, ImageView leftImage,
			TextView titleText, ImageView rightImage, TextView rightText,
			View rightLayout) {
		titleText.setText("分成记录");

	}

}
