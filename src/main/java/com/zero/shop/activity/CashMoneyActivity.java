/*
 * Shows the user's cash coupons in two lists, one for usable coupons and one for unusable ones,
 * with two tab labels to switch between them. initData reads the intent extras and then calls
 * initViews. initViews wires up the tabs and lists and requests the usable list. Each tab click
 * sends a fresh request through loadCashList, shows only its own list, hides the empty-state
 * layout and recolours both tabs. onItemClick returns a result to the caller and closes the
 * screen.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.adapter.CashMoneyAdapter;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.RedBean;
import com.zero.shop.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金券
 * 
 * */
@SuppressLint("ResourceAsColor")
public class CashMoneyActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	ListView cashListView;
	ListView notCashListView;
	CashMoneyAdapter cashAdapter;
	CashMoneyAdapter notCashAdapter;

	private static final int RESULT_CODE = 12;

	String usableCashParam = "0";
	String notUsableCashParam = "0";

	List<RedBean> cashList = new ArrayList<RedBean>();
	List<RedBean> notCashList = new ArrayList<RedBean>();

	LinearLayout noAddressLayout;

	boolean canUseCashSelected = true;
	boolean notCashSelected = true;
	boolean fromCheckActivity = false;

	private TextView canUseCashTab;
	private TextView canNotUseCashTab;
	
	double checkTotalMoney = 0;

	@Override
	public void initData(Bundle saveInstanceState) {
		// 将布局文件设置给Activity
		setContentView(R.layout.cash_money_activity_layout);
		// Both extras fall back to their defaults (0 and false) when the caller did not pass them.
		checkTotalMoney = getIntent().getDoubleExtra("check_total_money", 0);
		fromCheckActivity = getIntent().getBooleanExtra(
				"from_check_activity", false);
		initViews();
	}

	private void initViews() {
		canUseCashTab = (TextView) findViewById(R.id.can_use_cash_tv);
		canUseCashTab.setOnClickListener(this);
		canNotUseCashTab = (TextView) findViewById(R.id.can_not_use_cash_tv);
		canNotUseCashTab.setOnClickListener(this);
		cashListView = (ListView) findViewById(R.id.cash_item_lv);
		notCashListView = (ListView) findViewById(R.id.not_cash_item_lv);
		cashListView.setOnItemClickListener(this);
		noAddressLayout = (LinearLayout) findViewById(R.id.no_address_ll);
		cashAdapter = new CashMoneyAdapter(this);
		notCashAdapter = new CashMoneyAdapter(this);
		cashListView.setAdapter(cashAdapter);
		notCashListView.setAdapter(notCashAdapter);
		// This replaces the listener set a few lines above, so taps on the usable list reach
		// CashMoneyItemClickListener rather than this activity's onItemClick.
		cashListView
				.setOnItemClickListener(new CashMoneyItemClickListener(this));
		// This is the same request the usable tab sends, so the screen opens with usable coupons
		// loading.
		this.loadCashList(true, "1", "0");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.can_use_cash_tv:

			this.loadCashList(true, "1", "0");
			notCashListView.setVisibility(View.GONE);
			noAddressLayout.setVisibility(View.GONE);
			cashListView.setVisibility(View.VISIBLE);
			canUseCashTab.setTextColor(getResources().getColor(
					R.color.text_blue));
			canNotUseCashTab.setTextColor(getResources().getColor(
					R.color.red_gray));
			canUseCashSelected = true;
			break;
		case R.id.can_not_use_cash_tv:
			// Type "0" requests the unusable coupons, while type "1" requests the usable ones;
			// both requests pass param "0".
			this.loadCashList(false, "0", "0");
			notCashListView.setVisibility(View.VISIBLE);
			noAddressLayout.setVisibility(View.GONE);
			cashListView.setVisibility(View.GONE);
			canUseCashTab.setTextColor(getResources()
					.getColor(R.color.red_gray));
			canNotUseCashTab.setTextColor(getResources().getColor(
					R.color.text_blue));
			notCashSelected = true;
			break;

		default:
			break;
		}

	}

	/**
	 * The type and param are passed straight to getRedPackage. The flag only chooses the callback
	 * class: RedListCallback when true, RedListCallback2 when false. Because the flag is a boxed
	 * Boolean, passing null throws a NullPointerException when the if unboxes it.
	 */
	public void loadCashList(Boolean isUsableCash, String type, String param) {
		if (isUsableCash) {
			ApiClient.getInstance().getRedPackage(type, param,
					new RedListCallback(this, param));
		} else {
			ApiClient.getInstance().getRedPackage(type, param,
					new RedListCallback2(this, param));

		}

	}

	@Override
	public void initTitleBar(View titleBar, ImageView leftImageView,
			TextView titleTextView, ImageView rightImageView,
			TextView rightTextView, View rightLayout) {
		titleTextView.setText("现金券");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the first row does anything; taps on any other position are ignored.
		switch (position) {
		case 0:
			//设置返回参数，传回去
			Intent intent = new Intent();
			intent.putExtra("result_extra", 5);
			// The result uses the custom code 12, not RESULT_OK, so the caller must check for 12
			// to read the "result_extra" value of 5.
			setResult(RESULT_CODE, intent);
			finish();
			break;
		default:
			break;
		}
	}

}
