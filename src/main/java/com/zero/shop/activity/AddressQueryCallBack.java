/*
 * Handles the reply to the checkout address query. onSuccess casts the body to a String and passes
 * it to loadAddresses. loadAddresses unwraps a ResultEntity, parses its content as an AddressBean
 * list and hands the chosen address to CheckOutActivity.saveAddress, or shows the add-address
 * layout when there is none. A network failure only shows a toast.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.AddressBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 函数功能描述:查询默认配送地址回调
 */
class AddressQueryCallBack extends AjaxCallBack {

    final CheckOutActivity checkOutActivity;

    AddressQueryCallBack(CheckOutActivity checkOutActivity) {
        this.checkOutActivity = checkOutActivity;
    }


    @Override
    public void onSuccess(Object obj) {
        loadAddresses((String) obj);
    }

    /**
     * 函数功能描述:查询地址成功后处理
     */
    public void loadAddresses(String obj) {
        // The base class handles the success first; parsing then works only on the string.
        super.onSuccess(obj);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(obj, ResultEntity.class);
            //解析地址列表
            List<AddressBean> list = gson.fromJson(resultEntity.getContent(), new AddressListTypeToken2(this).getType());
            if (list != null && list.size() > 0) {
                boolean tag = false;
                // Every bean with status "1" goes to saveAddress in list order. With two defaults,
                // saveAddress is called twice and the second call comes last.
                for (AddressBean addressBean : list) {
                    //找出默认地址
                    if (addressBean.getStatus().equals("1")) {
                        tag = true;
                        checkOutActivity.saveAddress(addressBean);
                    }
                }
                /**
                 * 无默认地址时默认选第一条
                 */
                if (!tag) {
                    // If no bean has status "1", the first entry is used. For example, statuses
                    // "0","0" select index 0.
                    AddressBean addressBean = list.get(0);
                    checkOutActivity.saveAddress(addressBean);
                }
            } else {
                //显示添加地址
                checkOutActivity.haveNoAddressLayout.setVisibility(View.VISIBLE);
                checkOutActivity.haveAddressLayout.setVisibility(View.GONE);
                checkOutActivity.haveNoAddressLayout.setOnClickListener(checkOutActivity);
            }
        } catch (Exception e) {
            // Parse errors, including a null ResultEntity from an empty body, are only printed.
            // The checkout screen stays as it was.
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
