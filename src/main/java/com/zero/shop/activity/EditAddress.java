/*
 * Edits an existing delivery address. The launching intent supplies the name, mobile, province,
 * city, area, detail address, status and ID, which prefill the form and fields. Tapping the
 * select-city row lazily builds a city picker dialog once and reuses it. The title bar's "完成" text
 * is wired to EditAddressSaveClickListener, and saveAddress sends the edited values through
 * ApiClient.editAddressEx with a callback carrying the same values. isValidName and isValidPhone
 * provide the input checks.
 */
package com.zero.shop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.zero.shop.R;
import com.zero.shop.api.ApiClient;
import com.zero.shop.city.CityPicker;
import com.zero.shop.main.BaseActivity;
import com.zero.shop.tool.DensityUtil;
import com.zero.shop.tool.PrefUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改收货地址页面
 */
public class EditAddress extends BaseActivity implements View.OnClickListener {

	private TextView confirmView;
	private SwitchButton defaultSwitch;
	CityPicker cityPicker;
	Dialog cityDialog = null;
	/**
	 * These defaults are overwritten by initViews from the intent extras.
	 */
	String status = "0";
	String id = "";
	String province = "";
	String city = "";
	String area = "";
	SharedPreferences prefs;

	EditText nameEdit;
	EditText phoneEdit;
	TextView cityInfoText;
	EditText detailAddressEdit;
	private View selectCityLayout;
	private RelativeLayout defaultLayout;
	String addressCity;

	@Override
	public void initData(Bundle state) {
		setContentView(R.layout.add_address_activity);
		prefs = getSharedPreferences("address", Context.MODE_APPEND);
		initViews();
	}

	private void initViews() {
		selectCityLayout = findViewById(R.id.select_city_rl);
		selectCityLayout.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.user_et);
		phoneEdit = (EditText) findViewById(R.id.pn_et);
		cityInfoText = (TextView) findViewById(R.id.city_infro_tv);
		detailAddressEdit = (EditText) findViewById(R.id.detail_address_et);
		defaultSwitch = (SwitchButton) findViewById(R.id.switch_button);
		defaultLayout = (RelativeLayout) findViewById(R.id.default_rel);

		defaultSwitch
				.setOnCheckedChangeListener(new EditAddressCheckedListener(this));

		nameEdit.setText(getIntent().getStringExtra("name"));
		phoneEdit.setText(getIntent().getStringExtra("mobile"));
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		area = getIntent().getStringExtra("area");
		// Province, city and area are joined with no separator for display, e.g. "A" + "B" + "C"
		// gives "ABC".
		cityInfoText.setText(province + city + area);
		detailAddressEdit.setText(getIntent().getStringExtra("address"));
		status = getIntent().getStringExtra("status");
		id = getIntent().getStringExtra("ID");
		// A status of "1" hides the default switch row and the divider view; status must be
		// present in the intent, since equals is called on it directly.
		if (status.equals("1")) {
			defaultLayout.setVisibility(View.GONE);
			findViewById(R.id.view).setVisibility(View.GONE);
		}

	}

	@Override
	public void initTitleBar(View titleBackground, ImageView leftImage,
			TextView titleText, ImageView rightImage, TextView rightText,
			View rightLayout) {
		titleText.setText("");
		rightLayout.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		rightText.setText("完成");
		rightText.setTextSize(18);
		rightText
				.setOnClickListener(new EditAddressSaveClickListener(this));

		// New params replace whatever the layout gave rightLayout, pinning it to the parent's
		// right edge, centred vertically, with a 30 pixel right margin.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(0, 0, 30, 0);
		rightLayout.setLayoutParams(params);

	}

	/**
	 * 弹出城市选择框
	 */
	private void showCityDialog(Activity context) {
		try {
			// The dialog and picker are built only on the first call; later calls reuse them,
			// keeping the picker's last selection.
			if (cityDialog == null) {
				View contentView = LayoutInflater.from(context).inflate(
						R.layout.dialog_select_city_layout, null);
				cityPicker = (CityPicker) contentView
						.findViewById(R.id.city_picker);
				confirmView = (TextView) contentView
						.findViewById(R.id.confrim_tv);
				confirmView.setOnClickListener(new EditAddressPickerClickListener(this));
				cityDialog = new Dialog(context, R.style.dialog_untran);
				cityDialog.setContentView(contentView);

				Window dialogWindow = cityDialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);

				Rect rect = new Rect();
				View view = dialogWindow.getDecorView();
				view.getWindowVisibleDisplayFrame(rect);
				// Height is 250 dp converted to pixels, and width is the full screen width from
				// PrefUtil.
				lp.height = DensityUtil.dpToPx(context, 250);
				lp.width = PrefUtil.getScreenWidth();
				dialogWindow.setWindowAnimations(R.style.AnimationDialog);
				dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
				dialogWindow.setAttributes(lp);
			}
			cityDialog.show();
		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.select_city_rl:
			showCityDialog(this);
			break;
		default:
			break;
		}
	}

	/**
	 * 判断收货人姓名是否合法
	 */
	boolean isValidName(String name) {
		boolean isValid = false;

		// A name with any space fails immediately; an empty name skips the loop, counts 0 and also
		// fails.
		if (!name.contains(" ")) {
			String regex = "[a-zA-Z0-9_\u4e00-\u9fa5]";

			Matcher m = null;
			int wordcount = 0;
			for (int i = 0; i < name.length(); i++) {
				// 遍历每个字符
				String tmp = name.substring(i, i + 1);
				Pattern p = Pattern.compile(regex);
				m = p.matcher(tmp);// 匹配每个字符
				if (m.matches()) {
					Pattern p2 = Pattern.compile("[A-Za-z0-9_]+");// 判断是否为字母、数字或下划线
					Matcher m2 = p2.matcher(tmp);
					if (m2.matches()) {
						// Letters, digits and underscore count 1; characters from the Chinese
						// range count 2, e.g. "ab" plus one Chinese character gives 1+1+2 = 4.
						wordcount = wordcount + 1;
					} else {
						// 若是中文，字符数+2
						wordcount = wordcount + 2;
					}
				} else {
					return isValid;
				}
			}
			// 字符数须在4至18之间
			if (wordcount >= 4 && wordcount <= 18) {
				isValid = true;
				return isValid;
			}
			else {
				return isValid;
			}

		}
		return isValid;
	}

	boolean isValidPhone(String phone) {
		// Requires exactly 11 digits: a leading 1, a second and third digit from the allowed set,
		// then 8 more digits; for example "13812345678" matches through "38" and then "12345678".
		Pattern p = Pattern
				.compile("^[1]([3][0-9]{1}|21|[5][0-9]{1}|47|45|[7][0-9]{1}|[8][0-9]{1})[0-9]{8}$");
		Matcher m = p.matcher(phone.trim());
		// Because the pattern is anchored at both ends, find here succeeds only when the whole
		// trimmed string matches.
		return m.find();
	}

	/**
	 * 保存收货地址
	 */
	public void saveAddress(String name, String phone, String cityProId,
			String cityId, String areaId, String detailAddress, String id,
			String status) {
		// The callback is given the phone, the three region ids, the detail address and the id,
		// but not the name or status.
		ApiClient.getInstance().editAddressEx(name, phone, cityProId, cityId,
				areaId, detailAddress, id, status,
				new EditAddressSaveCallBack(this, phone, cityProId,
						cityId, areaId, detailAddress, id));
	}

}
