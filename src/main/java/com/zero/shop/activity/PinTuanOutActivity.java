/*
 * Confirms a group-buy order. initData reads the MoneyBean, CartJson and pintuan_state_id from the
 * launching intent, copies the total into totalMoney, fills the goods rows, and requests the
 * address list and vouchers. The receiver address is kept in the "address" preferences:
 * applyAddress writes them, and showAddress reads them back and then sends a request handled by
 * RecommendCallback2. Confirm sends createDiyOrder with the group id or, once needServerOrder is
 * false, pays the stored trade again by Alipay on a worker thread or through the JD pay activity,
 * whose results return by result code.
 */
package com.zero.shop.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.AddressBean;
import com.zero.shop.bean.CartJson;
import com.zero.shop.bean.MoneyBean;
import com.zero.shop.bean.OrderMsgBean;
import com.zero.shop.main.App;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import java.util.Timer;

/**
 * 拼团确认订单：开团或参团(pintuan_state_id为"0"时开新团)，提交订单后用支付宝或京东支付
 */
public class PinTuanOutActivity extends BaseActivity implements View.OnClickListener {

	View noAddressLayout;
	View haveAddressLayout;
	private TextView receiverTv;
	private TextView telephoneTv;
	private TextView detailAddressTv;
	TextView addressPromptTv;
	TextView effectiveCashPaperTv;
	TextView translateMoneyTv;
	TextView needTranslateMoneyTv;
	TextView orderTotalMoneyTv;
	private ImageView alipayImage;
	private ImageView jindongImage;
	TextView confirmOrderTv;

	CartJson cartJson;
	MoneyBean moneyBean;
	/**
	 * Copied from the MoneyBean total in initData and shown in both total rows.
	 */
	double totalMoney;
	/** 偏远地区加收的运费 */
	int extraMoney = 0;
	/**
	 * Read from the launching intent and passed unchanged as the last order field to
	 * createDiyOrder.
	 */
	String pintuanStateId;
	SharedPreferences addressPrefs;
	/** 收货地址，来自默认地址或地址页的选择 */
	String name = "";
	String mobile;
	String province;
	String city;
	String area;
	String detailAddress;

	/** 2 支付宝 3 京东支付 */
	int payType = 2;
	/** 订单生成后再次支付时不再提交订单 */
	boolean needServerOrder = true;
	OrderMsgBean orderMsgBean;
	/**
	 * Trade number, amount and subject for paying an existing order again. They must hold that
	 * order before needServerOrder turns false, and payWithAlipay reads tradeName directly.
	 */
	long tradeNo;
	double totalFee;
	String tradeName;

	Timer timeoutTimer;
	Dialog failDialog;
	/**
	 * onActivityResult posts JD success here as message 1, so both pay methods reach
	 * PayResultHandler.
	 */
	Handler handler = new PayResultHandler(this);

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.check_out_activity_layout);
		moneyBean = (MoneyBean) getIntent().getSerializableExtra("money_bean");
		// getBundleExtra returns null when the extra is missing, so the launcher must put the
		// CartJson under "cartjson_bundle" inside the "cartjson_intent" bundle.
		cartJson = (CartJson) getIntent().getBundleExtra("cartjson_intent").getSerializable("cartjson_bundle");
		pintuanStateId = getIntent().getStringExtra("pintuan_state_id");
		totalMoney = moneyBean.getTotalMoney();
		// This is the same "address" preferences file that CheckOutActivity uses, so an address
		// saved on either screen shows on the other.
		addressPrefs = getSharedPreferences("address", Context.MODE_APPEND);
		initViews();
		// Both replies go to callbacks given this activity. The request for RecommendCallback2
		// waits until showAddress finds an address.
		ApiClient.getInstance().getAddressList(new AddressCallback(this));
		ApiClient.getInstance().getRedPackage("1", "0", new RedPacketCallback(this));
	}

	private void initViews() {
		noAddressLayout = findViewById(R.id.have_no_address_rl);
		haveAddressLayout = findViewById(R.id.have_address_rl);
		haveAddressLayout.setOnClickListener(this);
		receiverTv = (TextView) findViewById(R.id.receiver_tv);
		telephoneTv = (TextView) findViewById(R.id.telephone_tv);
		detailAddressTv = (TextView) findViewById(R.id.detail_address_tv);
		addressPromptTv = (TextView) findViewById(R.id.address_prompt);

		ImageLoader.getInstance().displayImage(moneyBean.getGoodImage(),
				(ImageView) findViewById(R.id.good_pic_iv), App.getInstance().getGoodImageOptions());
		((TextView) findViewById(R.id.good_name_tv)).setText(moneyBean.getTitle());
		((TextView) findViewById(R.id.good_scale_tv)).setText(moneyBean.getScale());
		((TextView) findViewById(R.id.good_price_tv)).setText("¥" + moneyBean.getSaleMoney());
		((TextView) findViewById(R.id.good_number_tv)).setText("x" + cartJson.getNum());
		((TextView) findViewById(R.id.order_money_tv)).setText("¥" + totalMoney);
		translateMoneyTv = (TextView) findViewById(R.id.translate_money_tv);
		translateMoneyTv.setText("¥" + moneyBean.getPostMoney());
		needTranslateMoneyTv = (TextView) findViewById(R.id.need_tranlate_money_tv);

		// This class sets no listener on a voucher row, and onClick has no voucher case.
		effectiveCashPaperTv = (TextView) findViewById(R.id.effective_cash_paper_tv);

		findViewById(R.id.alipay_rl).setOnClickListener(this);
		alipayImage = (ImageView) findViewById(R.id.alipay_image_iv);
		findViewById(R.id.jindong_rl).setOnClickListener(this);
		jindongImage = (ImageView) findViewById(R.id.jindong_image_iv);

		confirmOrderTv = (TextView) findViewById(R.id.cofirm_order_tv);
		confirmOrderTv.setOnClickListener(this);
		orderTotalMoneyTv = (TextView) findViewById(R.id.order_total_money_tv);
		orderTotalMoneyTv.setText("¥" + totalMoney);
	}

	@Override
	public void initTitleBar(View backView, ImageView titleBackImage, TextView titleTextView,
			ImageView titleRightImage, TextView titleRightText, View rightView) {
		titleTextView.setText("确认订单");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.have_no_address_rl:
			startActivity(new Intent(this, AddAddressActivity.class));
			break;
		case R.id.have_address_rl:
			// 选择地址后由地址页写入"address"，返回时在onRestart读取
			Intent addressIntent = new Intent(this, MyAddressActivity.class);
			addressIntent.putExtra("identification", "1");
			startActivity(addressIntent);
			break;
		case R.id.alipay_rl:
			// payType is sent as text, "2" or "3", to createDiyOrder. It also picks the pay path
			// when an existing trade is paid again.
			payType = 2;
			alipayImage.setVisibility(View.VISIBLE);
			jindongImage.setVisibility(View.INVISIBLE);
			break;
		case R.id.jindong_rl:
			payType = 3;
			alipayImage.setVisibility(View.INVISIBLE);
			jindongImage.setVisibility(View.VISIBLE);
			break;
		case R.id.cofirm_order_tv:
			// Only the receiver name is checked, so an address with a name but other fields empty
			// still passes.
			if (isAddressEmpty()) {
				ToastUtil.showToast("请先添加收货地址");
				break;
			}
			postData("CheckOutActivity", "onclick", "cofirm_order_tv", "提交订单");
			// 防止重复提交，超时后由EnableButtonTimerTask恢复
			confirmOrderTv.setBackgroundColor(getResources().getColor(R.color.pay_gray));
			confirmOrderTv.setEnabled(false);
			// Once the timer exists no new task is scheduled, so only the first press in this
			// activity gets the five-second re-enable.
			if (timeoutTimer == null) {
				timeoutTimer = new Timer();
				timeoutTimer.schedule(new EnableButtonTimerTask(this), 5000);
			}
			if (needServerOrder) {
				// Sends the cart JSON, "1", the pay type, the address fields, an empty string and
				// the group id. Unlike the normal checkout, no voucher id, channel or user id is
				// sent.
				ApiClient.getInstance().createDiyOrder(new Gson().toJson(cartJson), "1", payType + "",
						name, mobile, detailAddress, province, city, area, "", pintuanStateId, new OrderCallback(this));
			} else if (payType == 2) {
				// Example: tradeNo 2002 and totalFee 39.9 become "2002" and "39.9". A whole amount
				// such as 40.0 is sent as "40.0".
				payWithAlipay(tradeNo + "", totalFee + "");
			} else if (payType == 3) {
				payWithJingdong(tradeNo + "", tradeName);
			}
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rereads the address after the address pages. A found address also triggers the
		// RecommendCallback2 request again on every restart.
		showAddress();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode isn't checked. Only the JD pay page's two result codes lead to any action
		// here.
		if (resultCode == 2222) {
			// 京东支付页返回时订单仍未付款
			showPayFailDialog();
		} else if (resultCode == 3333) {
			// 京东支付成功，与支付宝成功同样处理
			handler.obtainMessage(1, "resultStatus={9000};memo={};result={}").sendToTarget();
		}
	}

	/**
	 * 保存并显示收货地址
	 */
	void applyAddress(AddressBean address) {
		SharedPreferences.Editor editor = addressPrefs.edit();
		editor.putString("name", address.getName());
		editor.putString("mobile", address.getMobile());
		editor.putString("province", address.getProvince());
		editor.putString("city", address.getCity());
		editor.putString("area", address.getArea());
		editor.putString("address", address.getAddress());
		// commit writes synchronously, so showAddress reads back exactly these values and then
		// sends its request for the new address.
		editor.commit();
		showAddress();
	}

	private void showAddress() {
		name = addressPrefs.getString("name", "");
		mobile = addressPrefs.getString("mobile", "");
		province = addressPrefs.getString("province", "");
		city = addressPrefs.getString("city", "");
		area = addressPrefs.getString("area", "");
		detailAddress = addressPrefs.getString("address", "");
		// An empty name leaves the layouts unchanged and skips the request below, so confirm stays
		// blocked by isAddressEmpty.
		if (isAddressEmpty()) {
			return;
		}
		noAddressLayout.setVisibility(View.GONE);
		haveAddressLayout.setVisibility(View.VISIBLE);
		receiverTv.setText("收货人：" + name);
		telephoneTv.setText(mobile);
		// Example: province "A", city "B", area "C" and detail "D" show as "收货地址：ABCD", with no
		// separators.
		detailAddressTv.setText("收货地址：" + province + city + area + detailAddress);
		// 运费随省份变化，由RecommendCallback2按地址计算
		ApiClient.getInstance().getRecommend("186", "1", "20", new RecommendCallback2(this));
	}

	boolean isAddressEmpty() {
		// TextUtils.isEmpty is true for both null and "", so this check also holds before
		// showAddress has run.
		return TextUtils.isEmpty(name);
	}

	void payWithAlipay(String orderNo, String totalFee) {
		// Builds key="value" pairs joined by &: out_trade_no, subject from the tradeName field,
		// total_fee, and notify_url from the stored "NotifyUrl" preference. PayRunnable then runs
		// on a new thread.
		String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + tradeName + "\"&total_fee=\""
				+ totalFee + "\"&notify_url=\"" + PrefUtil.getStringOrEmpty("NotifyUrl") + "\"";
		new Thread(new PayRunnable(this, orderInfo)).start();
	}

	void payWithJingdong(String orderNo, String title) {
		Intent intent = new Intent(this, JingDongPayActivity.class);
		intent.putExtra("jingdong_pay_orderno", orderNo);
		// Example: stored base "B", trade 2002 and title "a b" give "B?orderno=2002&title=a%20b".
		// Only the title goes through Uri.encode.
		intent.putExtra("jingdong_pay_extra", PrefUtil.getStringOrEmpty("jdzhifu") + "?orderno=" + orderNo
				+ "&title=" + Uri.encode(title));
		// Request code 2. The JD page answers with 2222 or 3333, which onActivityResult handles.
		startActivityForResult(intent, 2);
	}

	void showPayFailDialog() {
		// The dialog is built once and reused. Because it is not cancelable, back presses and
		// outside touches don't dismiss it.
		if (failDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_failer, null);
			view.findViewById(R.id.cancel_pay_tv).setOnClickListener(new DismissClickListener(this));
			view.findViewById(R.id.continue_pay_tv).setOnClickListener(new ContinuePayClickListener(this));
			failDialog = new Dialog(this, R.style.dialog_untran);
			failDialog.setContentView(view);
			failDialog.setCancelable(false);
		}
		failDialog.show();
	}
}
