/*
 * Displays the password confirmation layout and sets its title in the bar; no input handling or
 * network call is made, only the content view and title are configured.
 */
package com.zero.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.main.BaseActivity;

public class ConfirmPasswordActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.confirm_password_activity_layout);
    }

    @Override
    public void initTitleBar(View titleBackground, ImageView leftImage,
                             TextView titleText, ImageView rightImage, TextView rightText,
                             View rightLayout) {
        titleText.setText("确定密码");
    }

}
