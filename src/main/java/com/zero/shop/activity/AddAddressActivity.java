/*
 * Collects a new shipping address: name, phone, a city chosen in a picker dialog, a detail line
 * and a default switch. The title bar's right-hand "完成" text is wired to AddAddressSubmitListener
 * and the switch to AddAddressCheckedListener, and both are given this activity. isValidName,
 * isValidPhone and saveAddress have package or public access, so those same-package listener
 * objects can call them. saveAddress sends the insert request and hands the values to
 * AddAddressSaveCallback for the reply. The city dialog is built on first use and then reused.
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

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

    EditText nameEdit;
    EditText phoneEdit;
    private View cityRow;
    TextView cityInfoText;
    EditText detailEdit;
    private SwitchButton defaultSwitch;

    /**
     * Built lazily by showCityDialog and kept afterwards, so later openings show the same picker
     * with its current selection.
     */
    Dialog cityDialog = null;
    CityPicker cityPicker;

    private TextView confirmText;

    String selectedCode = "0";
    String provinceName = "";
    String cityName = "";
    String districtName = "";

    SharedPreferences prefs;
    String cityCode;

    @Override
    public void initData(Bundle bundle) {

        setContentView(R.layout.add_address_activity);
        prefs = getSharedPreferences("address", Context.MODE_APPEND);

        initViews();
    }

    private void initViews() {
        cityRow = findViewById(R.id.select_city_rl);
        cityRow.setOnClickListener(this);

        nameEdit = (EditText) findViewById(R.id.user_et);
        phoneEdit = (EditText) findViewById(R.id.pn_et);

        cityInfoText = (TextView) findViewById(R.id.city_infro_tv);

        detailEdit = (EditText) findViewById(R.id.detail_address_et);

        defaultSwitch = (SwitchButton) findViewById(R.id.switch_button);

        // Switch changes go to AddAddressCheckedListener, which is given this activity.
        defaultSwitch.setOnCheckedChangeListener(new AddAddressCheckedListener(this));
    }

    @Override
    public void initTitleBar(View mTitleBar, ImageView mLeftImage, TextView mTitle, ImageView mRightImage, TextView mRightType, View mRightTypeLayout) {
        mTitle.setText("新增地址");
        // The right-hand area changes from an icon to the text button "完成" (done).
        mRightTypeLayout.setVisibility(View.VISIBLE);
        mRightType.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.GONE);
        mRightType.setText("完成");
        mRightType.setTextSize(18);

        // Submitting goes through this listener rather than onClick, so onClick handles only the
        // city row.
        mRightType.setOnClickListener(new AddAddressSubmitListener(this));
        // These rules place the area only if its parent is a RelativeLayout; the new params
        // replace any size or margins from the layout file.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // setMargins takes pixels, so the 30 right margin does not scale with screen density,
        // unlike the dip2px dialog height below.
        relativeParams.setMargins(0, 0, 30, 0);
        mRightTypeLayout.setLayoutParams(relativeParams);
    }


    private void showCityDialog(final Activity activity) {
        try {
            // The view tree, picker and window settings are built once; later calls skip straight
            // to show.
            if (cityDialog == null) {
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_city_layout, null);

                cityPicker = (CityPicker) view.findViewById(R.id.city_picker);
                confirmText = (TextView) view.findViewById(R.id.confrim_tv);
                // Confirming a city is handled by AddressCitySelectListener, not by onClick.
                confirmText.setOnClickListener(new AddressCitySelectListener(this));

                cityDialog = new Dialog(activity, R.style.dialog_untran);
                cityDialog.setContentView(view);

                Window dialogWindow = cityDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                Rect rect = new Rect();
                View view2 = dialogWindow.getDecorView();
                view2.getWindowVisibleDisplayFrame(rect);


                // 250dp is converted to pixels, for example 500px at density 2.0; the width is the
                // full screen width reported by PrefUtil.
                lp.height = DensityUtil.dip2px(activity, 250);
                lp.width = PrefUtil.getScreenWidth();
                dialogWindow.setWindowAnimations(R.style.AnimationDialog);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

                dialogWindow.setAttributes(lp);
            }
            cityDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_city_rl:
                showCityDialog(this);
                break;

        }
    }

    /**
     * Any space fails at once. Otherwise each character must be an ASCII letter, a digit, '_' or a
     * CJK ideograph in U+4E00 to U+9FA5, and the weighted length must fall within 4 to 18.
     */
    boolean isValidName(String name) {
        if (!name.contains(" ")) {
            String regex = "[a-zA-Z0-9_\u4E00-\u9FA5]";
            Pattern p = Pattern.compile(regex);
            // letters, digits and '_' count as one, Chinese characters as two
            int len = 0;
            for (int i = 0; i < name.length(); i++) {
                String s = name.substring(i, i + 1);
                Matcher m = p.matcher(s);
                if (!m.matches()) {
                    return false;
                }

                Pattern p3 = Pattern.compile("[A-Za-z0-9_]+");
                Matcher m3 = p3.matcher(s);

                if (m3.matches()) {
                    len++;
                } else {
                    len = len + 2;
                }
            }
            // For example, "张三ab" scores 2+2+1+1 = 6 and passes, "abc" scores 3 and fails, and an
            // empty name scores 0 and fails.
            return len >= 4 && len <= 18;
        } else {
            return false;
        }
    }

    /**
     * Trims the input, then needs exactly 11 digits: a leading 1, a second-and-third pair from 3x,
     * 5x, 7x, 8x, 21, 45 or 47, then 8 more digits. Because of the ^ and $ anchors, find()
     * succeeds only on a full match: "13812345678" passes and "12012345678" fails.
     */
    boolean isValidPhone(String input) {
        String check = "^[1]([3][0-9]{1}|21|[5][0-9]{1}|47|45|[7][0-9]{1}|[8][0-9]{1})[0-9]{8}$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(input.trim());
        return matcher.find();
    }

    /**
     * Sends the insert request; AddAddressSaveCallback receives every value except isDefault, so
     * it can act on the reply.
     */
    public void saveAddress(String userName, String mobile, String postcode, String province, String cityName, String namePath, String isDefault){
        ApiClient.getInstance().insertAddress(
                userName,
                mobile,
                postcode,
                province,
                cityName,
                namePath,
                isDefault,
                new AddAddressSaveCallback(this, userName, mobile, postcode, province, cityName, namePath));
    }
}
