/*
 * Builds the order confirmation screen for a single cart item. initData reads the MoneyBean and
 * CartJson from the launching intent, fills the goods rows and starts three server requests whose
 * callbacks are given this activity. The receiver address lives in the "address" preferences:
 * saveAddress writes them, and showAddress reads them back into the name to detailAddress fields,
 * also on every onRestart after the address pages. The voucher page and the JD pay page report
 * back through onActivityResult by result code. Confirm either creates the order on the server or,
 * once isOrderSubmitNeeded is false, pays the stored order again by Alipay on a worker thread or
 * through the JD pay activity.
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
import com.zero.shop.main.App;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.AppUtils;
import com.zero.shop.tool.PrefUtil;
import com.zero.shop.tool.ToastUtil;

import java.util.Timer;

/**
 * 确认订单：收货地址、商品、现金券、支付方式，提交订单后用支付宝或京东支付
 */
public class CheckOutActivity extends BaseActivity implements View.OnClickListener {

	View haveNoAddressLayout;
	View haveAddressLayout;
	private TextView receiverTv;
	private TextView telephoneTv;
	private TextView detailAddressTv;
	TextView effectiveCashPaperTv;
	private TextView choosePaperTv;
	private ImageView alipayImage;
	private ImageView jindongImage;
	TextView confirmOrderTv;
	private TextView orderTotalMoneyTv;

	/**
	 * Both must be present in the launching intent, because initData and initViews read them
	 * without any check.
	 */
	CartJson cartJson;
	MoneyBean moneyBean;
	SharedPreferences addressPrefs;
	/** 收货地址，来自默认地址或地址页的选择 */
	String name = "";
	String mobile;
	String province;
	String city;
	String area;
	String detailAddress;

	/** 现金券 */
	String redId = "0";
	/**
	 * Amount of the chosen voucher, 0 until the voucher page returns one. It only changes the
	 * shown total; createOrder receives redId, not this amount.
	 */
	double redMoney = 0;

	/** 2 支付宝 3 京东支付 */
	int payType = 2;
	/** 订单生成后再次支付时不再提交订单 */
	boolean isOrderSubmitNeeded = true;
	/**
	 * Order number, amount and subject used when paying again without resubmitting. They must
	 * already hold the created order before isOrderSubmitNeeded turns false, since the confirm
	 * branch reads them and startAlipay reads tradeName directly.
	 */
	long orderNo;
	double totalFee;
	String tradeName;
	/** 支付宝支付成功后打开的页面 */
	String payNote;
	String payExtra;

	/**
	 * Timer thread for CheckOutEnableTimerTask; it stays null until the first confirm press.
	 */
	Timer orderTimer;
	Dialog payFailDialog;
	/**
	 * onActivityResult posts JD success to this handler as message 1 with a result string, so both
	 * pay methods end in CheckOutHandler.
	 */
	Handler handler = new CheckOutHandler(this);

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.check_out_activity_layout);
		moneyBean = (MoneyBean) getIntent().getSerializableExtra("money_bean");
		// getBundleExtra returns null when the extra is missing, so this line throws unless the
		// launcher put the CartJson under "cartjson_bundle" inside the "cartjson_intent" bundle.
		cartJson = (CartJson) getIntent().getBundleExtra("cartjson_intent").getSerializable("cartjson_bundle");
		addressPrefs = getSharedPreferences("address", Context.MODE_APPEND);
		initViews();
		// The three requests run independently of one another, and each callback is given this
		// activity.
		ApiClient.getInstance().getAddressList(new AddressQueryCallBack(this));
		ApiClient.getInstance().getRedPackage("1", "0", new RedBeanCallBack(this));
		ApiClient.getInstance().getRecommend("165", "1", "20", new CheckOutRecommendCallBack(this));
	}

	private void initViews() {
		haveNoAddressLayout = findViewById(R.id.have_no_address_rl);
		haveAddressLayout = findViewById(R.id.have_address_rl);
		haveAddressLayout.setOnClickListener(this);
		receiverTv = (TextView) findViewById(R.id.receiver_tv);
		telephoneTv = (TextView) findViewById(R.id.telephone_tv);
		detailAddressTv = (TextView) findViewById(R.id.detail_address_tv);

		// The goods rows are filled once from moneyBean. order_money_tv keeps the total before any
		// voucher, while orderTotalMoneyTv is rewritten after a voucher is chosen.
		ImageLoader.getInstance().displayImage(moneyBean.getGoodImage(),
				(ImageView) findViewById(R.id.good_pic_iv), App.getInstance().getGoodImageOptions());
		((TextView) findViewById(R.id.good_name_tv)).setText(moneyBean.getTitle());
		((TextView) findViewById(R.id.good_scale_tv)).setText(moneyBean.getScale());
		((TextView) findViewById(R.id.good_price_tv)).setText("¥" + moneyBean.getSaleMoney());
		((TextView) findViewById(R.id.good_number_tv)).setText("x" + cartJson.getNum());
		((TextView) findViewById(R.id.translate_money_tv)).setText("¥" + moneyBean.getPostMoney());
		((TextView) findViewById(R.id.order_money_tv)).setText("¥" + moneyBean.getTotalMoney());

		findViewById(R.id.cash_rl).setOnClickListener(this);
		effectiveCashPaperTv = (TextView) findViewById(R.id.effective_cash_paper_tv);
		choosePaperTv = (TextView) findViewById(R.id.choose_paper_tv);

		findViewById(R.id.alipay_rl).setOnClickListener(this);
		alipayImage = (ImageView) findViewById(R.id.alipay_image_iv);
		findViewById(R.id.jindong_rl).setOnClickListener(this);
		jindongImage = (ImageView) findViewById(R.id.jindong_image_iv);

		confirmOrderTv = (TextView) findViewById(R.id.cofirm_order_tv);
		confirmOrderTv.setOnClickListener(this);
		orderTotalMoneyTv = (TextView) findViewById(R.id.order_total_money_tv);
		orderTotalMoneyTv.setText("¥" + moneyBean.getTotalMoney());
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
		case R.id.cash_rl:
			Intent cashIntent = new Intent(this, CashMoneyActivity.class);
			cashIntent.putExtra("from_check_activity", true);
			// The total before any voucher goes to the voucher page. Its choice comes back to
			// onActivityResult with result code 12, under request code 1.
			cashIntent.putExtra("check_total_money", moneyBean.getTotalMoney());
			startActivityForResult(cashIntent, 1);
			break;
		case R.id.alipay_rl:
			// payType is sent as text, "2" or "3", to createOrder. It also picks the pay path when
			// an existing order is paid again.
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
			// 防止重复提交，超时后由CheckOutEnableTimerTask恢复
			confirmOrderTv.setBackgroundColor(getResources().getColor(R.color.pay_gray));
			confirmOrderTv.setEnabled(false);
			// Once the timer exists no new task is scheduled, so only the first press in this
			// activity gets the five-second re-enable.
			if (orderTimer == null) {
				orderTimer = new Timer();
				orderTimer.schedule(new CheckOutEnableTimerTask(this), 5000);
			}
			if (isOrderSubmitNeeded) {
				// Sends the cart as Gson JSON, the voucher id ("0" when none was chosen), the pay
				// type as text, and the address fields last read by showAddress.
				ApiClient.getInstance().createOrder(new Gson().toJson(cartJson), redId, payType + "",
						AppUtils.getChannelName(), name, mobile, detailAddress, province, city, area, "", "",
						App.firstUserId, new OrderSubmitCallBack(this));
			} else if (payType == 2) {
				// Example: orderNo 1001 and totalFee 59.9 become "1001" and "59.9". A whole amount
				// such as 60.0 is sent as "60.0".
				startAlipay(orderNo + "", totalFee + "");
			} else if (payType == 3) {
				// The JD path passes the stored tradeName as the title; totalFee is not used on
				// this path.
				startJdPay(orderNo + "", tradeName);
			}
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back from the address or add-address page rereads the preferences. A newly chosen
		// address then shows and is used on the next confirm.
		showAddress();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is ignored. The voucher page (request 1) and the JD pay page (request 2) are
		// told apart by result code alone, so those codes must stay distinct.
		if (resultCode == 12) {
			// 选中的现金券
			redId = data.getStringExtra("red_id");
			redMoney = data.getDoubleExtra("red_money", 0);
			choosePaperTv.setText("-¥" + redMoney);
			// Example: a total of 100 with a 10 voucher shows "¥90.0", because the double
			// difference is printed in its decimal form.
			orderTotalMoneyTv.setText("¥" + (moneyBean.getTotalMoney() - redMoney));
		} else if (resultCode == 2222) {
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
	void saveAddress(AddressBean address) {
		// commit writes synchronously, so showAddress below reads back exactly these values and
		// the fields mirror the preferences.
		SharedPreferences.Editor editor = addressPrefs.edit();
		editor.putString("name", address.getName());
		editor.putString("mobile", address.getMobile());
		editor.putString("province", address.getProvince());
		editor.putString("city", address.getCity());
		editor.putString("area", address.getArea());
		editor.putString("address", address.getAddress());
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
		// An empty name leaves the current layouts untouched and the fields empty, so
		// isAddressEmpty keeps blocking confirm.
		if (isAddressEmpty()) {
			return;
		}
		haveNoAddressLayout.setVisibility(View.GONE);
		haveAddressLayout.setVisibility(View.VISIBLE);
		receiverTv.setText("收货人：" + name);
		telephoneTv.setText(mobile);
		// Example: province "A", city "B", area "C" and detail "D" show as "收货地址：ABCD", with no
		// separators.
		detailAddressTv.setText("收货地址：" + province + city + area + detailAddress);
	}

	boolean isAddressEmpty() {
		// TextUtils.isEmpty is true for both null and "", so this check also holds before
		// showAddress has run.
		return TextUtils.isEmpty(name);
	}

	void startAlipay(String orderNo, String totalFee) {
		// Builds key="value" pairs joined by &: out_trade_no, subject taken from the tradeName
		// field rather than a parameter, total_fee, and notify_url from the stored "NotifyUrl"
		// preference. The pay call then runs on a new thread through PayRunnable2.
		String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + tradeName + "\"&total_fee=\""
				+ totalFee + "\"&notify_url=\"" + PrefUtil.getStringOrEmpty("NotifyUrl") + "\"";
		new Thread(new PayRunnable2(this, orderInfo)).start();
	}

	void startJdPay(String orderNo, String title) {
		Intent intent = new Intent(this, JingDongPayActivity.class);
		intent.putExtra("jingdong_pay_orderno", orderNo);
		// Example: stored base "B", order 1001 and title "a b" give "B?orderno=1001&title=a%20b".
		// Only the title is encoded, since the order number comes from a long in onClick.
		intent.putExtra("jingdong_pay_extra", PrefUtil.getStringOrEmpty("jdzhifu") + "?orderno=" + orderNo
				+ "&title=" + Uri.encode(title));
		// Request code 2. The JD page answers with result 2222 or 3333, which onActivityResult
		// handles.
		startActivityForResult(intent, 2);
	}

	void showPayFailDialog() {
		// The dialog is built once and reused. Because it is not cancelable, back presses and
		// outside touches don't dismiss it.
		if (payFailDialog == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_failer, null);
			view.findViewById(R.id.cancel_pay_tv).setOnClickListener(new PayDialogClickListener(this));
			view.findViewById(R.id.continue_pay_tv).setOnClickListener(new CheckOutPayClickListener(this));
			payFailDialog = new Dialog(this, R.style.dialog_untran);
			payFailDialog.setContentView(view);
			payFailDialog.setCancelable(false);
		}
		payFailDialog.show();
	}
}
