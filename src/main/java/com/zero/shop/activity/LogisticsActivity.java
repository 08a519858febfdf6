/*
 * Shows shipment tracking for the order passed in the "order_detail" extra, with a grid of
 * recommended goods below it. initViews binds the product image and attaches empty adapters to
 * both lists, then starts two requests. queryExpress is sent with the order number and
 * getRecommend with fixed arguments, and each response goes to its own callback object built with
 * this activity.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.adapter.LogisticsAdapter;
import com.zero.shop.adapter.RecommendAdapter2;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.OrderDetailSerBean;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.view.MyGridView;
import com.zero.shop.view.MyListView;

public class LogisticsActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mainImageView;
	private MyListView logisticsListView;
	private MyGridView guessLikeGridView;
	TextView stateTv, companyTv, numberTv;
	LogisticsAdapter logisticsAdapter;
	RecommendAdapter2 guessLikeAdapter;

	View wuliuLayout;

	TextView wuliuTv;

	private OrderDetailSerBean orderDetail;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.act_logistics);
		// initViews reads this object straight away, so the extra must be present.
		orderDetail = (OrderDetailSerBean) getIntent().getSerializableExtra("order_detail");
		initViews();
	}


	private void initViews() {
		mainImageView = (ImageView)findViewById(R.id.logistics_image_iv);
		// Universal Image Loader loads the main image asynchronously into the view.
		ImageLoader.getInstance().displayImage(orderDetail.getMainImg(), mainImageView);
		stateTv = (TextView) findViewById(R.id.logistics_state_tv);
		companyTv = (TextView) findViewById(R.id.logistics_com_tv);
		numberTv = (TextView) findViewById(R.id.logistics_nu_tv);
		logisticsListView = (MyListView) findViewById(R.id.logistics_lv);
		logisticsAdapter = new LogisticsAdapter(this);
		logisticsListView.setAdapter(logisticsAdapter);

		guessLikeGridView = (MyGridView)findViewById(R.id.guess_like_gridview);
		guessLikeAdapter = new RecommendAdapter2(this);
		guessLikeGridView.setAdapter(guessLikeAdapter);

		wuliuLayout = findViewById(R.id.wuliu_ll);
		wuliuTv = (TextView)findViewById(R.id.wuliu_tx);


		// Both requests are sent only after every view and adapter is bound, so their callbacks
		// find the views ready.
		loadLogistics();
		loadGuessLike();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void initTitleBar(View leftlayout, ImageView leftImage,
							 TextView titleName, ImageView rightImage, TextView rightName,
							 View rightlayout) {
		titleName.setText("查看物流");
	}

	private void loadLogistics(){
		// The order number is joined with "" so it is passed as a string.
		ApiClient.getInstance().queryExpress(orderDetail.getOrderNo() + "", new LogisticsCallback(this));
	}

	private void loadGuessLike(){
		// Sends the three fixed string arguments as given; RecommendShuffleCallback gets the
		// response.
		ApiClient.getInstance().getRecommend("53","1","40", new RecommendShuffleCallback(this));
	}



}
