/*
 * Fills the address list from a server reply. Gson parses the body in two steps: first into
 * ResultEntity, then its content string into a list of AddressBean through AddressListTypeToken. A
 * non-empty result shows the list and hides the empty view. On page 1 it replaces the stored
 * addresses; on later pages it is appended to them. The adapter is then told to redraw.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.AddressBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class AddressListCallback extends AjaxCallBack {

    final MyAddressActivity activity;

    AddressListCallback(MyAddressActivity activity2) {

        activity = activity2;
    }

    @Override
    public void onSuccess(Object t) {
        parseAddressList((String) t);
    }
    public void parseAddressList(String result) {
        super.onSuccess(result);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            List<AddressBean> list = gson.fromJson(resultEntity.getContent(), new AddressListTypeToken(this).getType());
            if (list.size() > 0) {
                activity.addressListView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
                if (activity.pageNo == 1) {
                    activity.addresses.clear();
                    activity.addresses.addAll(list);
                } else {
                    activity.addresses.addAll(list);
                }
                activity.addressAdapter.notifyDataSetChanged();
            } else if (activity.pageNo == 1) {
                activity.addressListView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorCode, String strMsg) {
        super.onFailure(t, errorCode, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
