/*
 * Lets the user pick a withdrawal channel, alipay or phone charge, and one of six fixed amounts.
 * The channel tabs restyle the screen and clear the amount selection. Each amount tap records its
 * index in selectedAmount and highlights only that view. The amount views are kept in amountViews
 * in on-screen order, and that order is what ties each index to its view.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.main.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**      
 * 提现申请
 */

public class WithDrawApplicationActivity extends com.zero.shop.main.BaseActivity
                           implements View.OnClickListener{
	private View alipayLayout;
	private TextView alipayText;
	private View alipayLine;
	private View phoneChargeLayout;
	private TextView phoneChargeText;
	private View phoneLine;
	private EditText inputEdit;
	private TextView applyButton;
	private TextView twentyText;
	private TextView fiftyText;
	private TextView oneHundredText;
	private TextView twoHundredText;
	private TextView threeHundredText;
	private TextView fiveHundredText;
	/**
	 * Order matters: index i must hold the view whose tap sets selectedAmount to i, from twenty at
	 * 0 up to five hundred at 5.
	 */
	private List<TextView> amountViews = new ArrayList<TextView>();
	/**默认选项*/
	private int selectedAmount = 7;
	/*选项为支付宝*/
	private static final int TYPE_ALIPAY = 0;
	/*选型为话费*/
	private static final int TYPE_PHONE_CHARGE = 1;
	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.with_draw_application_activity_layout);
		initViews();
	}

	private void initViews() {
		
		alipayLayout = findViewById(R.id.alipay_rl);
		alipayText = (TextView)findViewById(R.id.alipay_tv);
		alipayLine = findViewById(R.id.alipay_line);
		alipayLayout.setOnClickListener(this);
		phoneChargeLayout = findViewById(R.id.telephone_charge_rl);
		phoneChargeText = (TextView)findViewById(R.id.telephone_charge_tv);
		phoneLine = findViewById(R.id.telephone_line);
		phoneChargeLayout.setOnClickListener(this);
		inputEdit = (EditText)findViewById(R.id.infro_et);
		applyButton = (TextView)findViewById(R.id.apply_withdraw_tv);
		twentyText = (TextView)findViewById(R.id.twenty_tv);
		twentyText.setOnClickListener(this);
		fiftyText = (TextView)findViewById(R.id.fifty_tv);
		fiftyText.setOnClickListener(this);
		oneHundredText = (TextView)findViewById(R.id.one_hundred_tv);
		oneHundredText.setOnClickListener(this);
		twoHundredText = (TextView)findViewById(R.id.two_hundred_tv);
		twoHundredText.setOnClickListener(this);
		threeHundredText = (TextView)findViewById(R.id.three_hundred_tv);
		threeHundredText.setOnClickListener(this);
		fiveHundredText = (TextView)findViewById(R.id.five_hundred_tv);
		fiveHundredText.setOnClickListener(this);
		// Added in the same order as the indices used in onClick.
		amountViews.add(twentyText);
		amountViews.add(fiftyText);
		amountViews.add(oneHundredText);
		amountViews.add(twoHundredText);
		amountViews.add(threeHundredText);
		amountViews.add(fiveHundredText);
	}

	@Override
	public void initTitleBar(View leftLayout, ImageView leftIcon,
			TextView titleText, ImageView rightIcon, TextView rightText,
			View centerLayout) {
		titleText.setText("申请提现");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.alipay_rl:
			switchType(TYPE_ALIPAY);
			break;
		case R.id.telephone_charge_rl:
			switchType(TYPE_PHONE_CHARGE);
			break;
		// Each amount case stores its index, gives the red stroke background to the view at that
		// index and plain backgrounds to the rest. For example, tapping fifty sets 1, highlights
		// amountViews.get(1) and clears the other five.
		case R.id.twenty_tv:
			selectedAmount = 0;
			for (int i = 0; i < amountViews.size(); i++) {
				TextView t = amountViews.get(i);
				if(i == 0) {
					t.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_stroke_rect_background));
				}else {
					t.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_text_background));
				}
			}
			break;
		case R.id.fifty_tv:
			selectedAmount = 1;
			for (int i = 0; i < amountViews.size(); i++) {
				TextView t = amountViews.get(i);
				if(i == 1) {
					t.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_stroke_rect_background));
				}else {
					t.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_text_background));
				}
			}
			break;
		case R.id.one_hundred_tv:
			selectedAmount = 2;
			for (int i = 0; i < amountViews.size(); i++) {
				TextView t = amountViews.get(i);
				if(i == 2) {
					t.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_stroke_rect_background));
				}else {
					t.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_text_background));
				}
			}
			break;
		case R.id.two_hundred_tv:
			selectedAmount = 3;
			for (int i = 0; i < amountViews.size(); i++) {
				TextView t = amountViews.get(i);
				if(i == 3) {
					t.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_stroke_rect_background));
				}else {
					t.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_text_background));
				}
			}
			break;
		case R.id.three_hundred_tv:
			selectedAmount = 4;
			for (int i = 0; i < amountViews.size(); i++) {
				TextView t = amountViews.get(i);
				if(i == 4) {
					t.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_stroke_rect_background));
				}else {
					t.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_text_background));
				}
			}
			break;
		case R.id.five_hundred_tv:
			selectedAmount = 5;
			for (int i = 0; i < amountViews.size(); i++) {
				TextView t = amountViews.get(i);
				if(i == 5) {
					t.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_stroke_rect_background));
				}else {
					t.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_text_background));
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * The chosen tab is disabled, so tapping it again does nothing, and the other tab is enabled.
	 * Red text and an underline mark the active tab, and the hint and button text follow the
	 * channel. Both branches first clear the amount selection, and any other type value changes
	 * nothing.
	 */
	private void switchType(int type) {
		if(type == TYPE_ALIPAY) {
			resetAmountSelection();
			alipayLayout.setEnabled(false);
			phoneChargeLayout.setEnabled(true);
			alipayText.setTextColor(getResources().getColor(R.color.text_withdraw_red));
			alipayLine.setVisibility(View.VISIBLE);
			phoneChargeText.setTextColor(getResources().getColor(R.color.text_withdraw_black));
			phoneLine.setVisibility(View.GONE);
			inputEdit.setHint("请输入支付宝账户");
			applyButton.setText("申请提现");
		}else if(type == TYPE_PHONE_CHARGE) {
			resetAmountSelection();
			phoneChargeLayout.setEnabled(false);
			alipayLayout.setEnabled(true);
			alipayText.setTextColor(getResources().getColor(R.color.text_withdraw_black));
			alipayLine.setVisibility(View.GONE);
			phoneChargeText.setTextColor(getResources().getColor(R.color.text_withdraw_red));
			phoneLine.setVisibility(View.VISIBLE);
			inputEdit.setHint("请输入手机号");
			applyButton.setText("确认充值");
		}
	}
	
	/**
	 * Puts every amount view back on the plain background, so no amount stays highlighted after a
	 * channel switch.
	 */
	private void resetAmountSelection() {
		selectedAmount = 7;
		for(TextView t : amountViews) {
			t.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_text_background));
		}
	}

}
