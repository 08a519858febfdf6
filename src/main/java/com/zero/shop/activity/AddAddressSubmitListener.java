/*
 * Validates the add-address form when submit is clicked, and calls the activity's saveAddress only
 * if every check passes. Checks run in a fixed order: name, then phone, then the province, city
 * and district from the picker, then the detail address. The first failed check shows a long toast
 * and returns, so the user sees one problem at a time.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.Toast;

class AddAddressSubmitListener implements View.OnClickListener {

    final AddAddressActivity activity;

    AddAddressSubmitListener(AddAddressActivity addAddressActivity) {
        activity = addAddressActivity;
    }

    @Override
    public void onClick(View v) {
        // All three fields are trimmed, so input made only of spaces counts as empty and fails the
        // first check for that field.
        String name = activity.nameEdit.getText().toString().trim();
        String mobile = activity.phoneEdit.getText().toString().trim();
        String address = activity.detailEdit.getText().toString().trim();

        if(name.trim().equals("")){
            Toast.makeText(activity, "请输入姓名", Toast.LENGTH_LONG).show();
            return;
        }else if (!activity.isValidName(name)) {
            Toast.makeText(activity, "请正确输入姓名", Toast.LENGTH_LONG).show();
            return;
        }
        if(mobile.trim().equals("")){
            Toast.makeText(activity, "请输入您的手机号码",
                    Toast.LENGTH_LONG).show();
            return;
        }else if (!activity.isValidPhone(mobile)) {
            Toast.makeText(activity, "您的手机号码格式不正确！", Toast.LENGTH_LONG).show();
            return;
        }
        // The three names are filled by the city picker's confirm listener, and all three checks
        // show the same message.
        if(activity.provinceName.equals("")){
            Toast.makeText(activity, "请选择所在城市", Toast.LENGTH_LONG).show();
            return;
        }
        if(activity.cityName.equals("")){
            Toast.makeText(activity, "请选择所在城市", Toast.LENGTH_LONG).show();
            return;
        }
        if(activity.districtName.equals("")){
            Toast.makeText(activity, "请选择所在城市", Toast.LENGTH_LONG).show();
            return;
        }
        if(address.equals("")){
            Toast.makeText(activity, "请输入详细地址", Toast.LENGTH_LONG).show();
            return;
        }else{
            activity.saveAddress(name, mobile, activity.provinceName, activity.cityName, activity.districtName, address,activity.selectedCode);
        }
    }
}
