/*
 * Shows the apprentice screen, with three rows that open web pages and three that open level
 * lists. The count for each level comes from the preference keys oneLevel, twoLevel and
 * threeLevel, and a count of "0" hides its text. Three getRecommend requests, with "203", "204"
 * and "205", hand this activity to their callbacks. The url and title fields are package-private
 * so those callbacks can reach them. The fields are read when a row is tapped, so a tap before
 * they are set passes null extras to WebActivity.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.api.ApiClient;
import com.zero.shop.tool.PrefUtil;

public class ShoutuExplainActivity extends BaseActivity implements
		View.OnClickListener {

	private View shareRecordLayout;
	private View withDrawRecordLayout;
	private View masterLayout;
	private View discipleLayout;
	private View sonSonLayout;
	private View sonSonSonLayout;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.shoutu_explain_activity_layout);
		initViews();

	}

	TextView oneLevelText;
	TextView twoLevelText;
	TextView threeLevelText;

	private void initViews() {
		shareRecordLayout = findViewById(R.id.share_record_rl);
		shareRecordLayout.setOnClickListener(this);
		withDrawRecordLayout = findViewById(R.id.with_draw_record_rl);
		withDrawRecordLayout.setOnClickListener(this);
		masterLayout = findViewById(R.id.my_master_rl);
		masterLayout.setOnClickListener(this);
		discipleLayout = findViewById(R.id.my_disciple_rl);
		sonSonLayout = findViewById(R.id.my_son_son_rl);
		sonSonSonLayout = findViewById(R.id.my_son_son_son_rl);
		discipleLayout.setOnClickListener(this);
		sonSonLayout.setOnClickListener(this);
		sonSonSonLayout.setOnClickListener(this);
		oneLevelText = (TextView) findViewById(R.id.number_tv);
		twoLevelText = (TextView) findViewById(R.id.number_2_tv);
		threeLevelText = (TextView) findViewById(R.id.number_3_tv);
		oneLevelText.setText(PrefUtil.getStringOrEmpty("oneLevel"));
		twoLevelText.setText(PrefUtil.getStringOrEmpty("twoLevel"));
		threeLevelText.setText(PrefUtil.getStringOrEmpty("threeLevel"));

		// The text is trimmed before the comparison, so " 0" is hidden too. An empty preference
		// value is not "0" and stays visible, showing nothing.
		if (oneLevelText.getText().toString().trim().equals("0")) {
			oneLevelText.setVisibility(View.GONE);
		}
		if (twoLevelText.getText().toString().trim().equals("0")) {
			twoLevelText.setVisibility(View.GONE);
		}
		if (threeLevelText.getText().toString().trim().equals("0")) {
			threeLevelText.setVisibility(View.GONE);
		}

		// Three independent requests whose completion order is not fixed. Each one fills a
		// different pair of url and title fields.
		loadWithDrawRecords();
		loadShareRecords();
		loadSonCount();
	}

	@Override
	public void initTitleBar(View left, ImageView leftImage, TextView title,
			ImageView right, TextView tvRight, View rightLayout) {
		title.setText("收徒");
	}

	String shareUrl;
	String shareTitle;

	private void loadShareRecords() {
		ApiClient.getInstance().getRecommend("204", "1", "20",
				new ShoutuExplainCallback(ShoutuExplainActivity.this));
	}

	String withDrawTitle;
	String withDrawUrl;

	private void loadWithDrawRecords() {
		ApiClient.getInstance().getRecommend("203", "1", "20",
				new ShoutuRecommendCallBack(ShoutuExplainActivity.this));
	}

	String masterUrl;
	String masterTitle;

	private void loadSonCount() {
		ApiClient.getInstance().getRecommend("205", "1", "20",
				new ShoutuRecommendBackupCallBack(ShoutuExplainActivity.this));
	}

	/**
	 * These three loaders fetch the income info by level, "1" to "3". The calls in initViews do not
	 * start them.
	 */
	private void loadLevelOneList() {
		ApiClient.getInstance().getUserIncomeInfo("1",
				new ProfileGClearCallBack(ShoutuExplainActivity.this));
	}

	private void loadLevelTwoList() {
		ApiClient.getInstance().getUserIncomeInfo("2",
				new ProfileHClearCallBack(ShoutuExplainActivity.this));
	}

	private void loadLevelThreeList() {
		ApiClient.getInstance().getUserIncomeInfo("3",
				new ProfileIClearCallBack(ShoutuExplainActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each web row sends whatever url and title its fields hold at tap time, so the values may
		// be null.
		case R.id.share_record_rl:
			Intent intent = new Intent(ShoutuExplainActivity.this,
					WebActivity.class);
			intent.putExtra("url", shareUrl);
			intent.putExtra("title", shareTitle);
			startActivity(intent);
			break;
		case R.id.with_draw_record_rl:
			Intent intent2 = new Intent(ShoutuExplainActivity.this,
					WebActivity.class);
			intent2.putExtra("url", withDrawUrl);
			intent2.putExtra("title", withDrawTitle);
			startActivity(intent2);
			break;
		case R.id.my_master_rl:
			Intent intent3 = new Intent(ShoutuExplainActivity.this,
					WebActivity.class);
			intent3.putExtra("url", masterUrl);
			intent3.putExtra("title", masterTitle);
			startActivity(intent3);
			break;
		// The three level rows open their own activities and pass no extras.
		case R.id.my_disciple_rl:
			startActivity(new Intent(ShoutuExplainActivity.this,
					MyTudiActivity.class));
			break;
		case R.id.my_son_son_rl:
			startActivity(new Intent(ShoutuExplainActivity.this,
					MyTusunActivity.class));
			break;
		case R.id.my_son_son_son_rl:
			startActivity(new Intent(ShoutuExplainActivity.this,
					MyTuzengsunActivity.class));
			break;
		}
	}
}
