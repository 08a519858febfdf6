/*
 * Loads red-packet entries into CashMoneyActivity's cashList, parsing the content with the type
 * from PinTuanRedBeanTypeToken and reading entries as RedBean. The mode given at construction
 * decides the merge: "0" replaces the list and hands it to cashAdapter, any other value appends.
 * After a non-empty reply usableCashParam is the ID of the list's first entry; an empty reply
 * turns canUseCashSelected off.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.RedBean;
import com.zero.shop.bean.ResultEntity;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

// 获取红包列表的请求回调
class RedListCallback extends AjaxCallBack {
    final CashMoneyActivity activity;
    /**
     * mode is compared with equals, so it must not be null.
     */
    private final String mode;

    RedListCallback(CashMoneyActivity activity, String mode)
    {
        this.activity = activity;
        this.mode = mode;
    }

    // 调用handleRedListResponse处理服务器返回的数据
    @Override
    public void onSuccess(Object result) {
        handleRedListResponse((String)result);
    }

    // 解析服务器返回的json数据
    public void handleRedListResponse(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(json, ResultEntity.class);
            Type type = new PinTuanRedBeanTypeToken(this).getType();
            List list = (List)gson.fromJson(resultEntity.getContent(), type);
            if ((list != null) && (list.size() > 0))
            {
                if (this.mode.equals("0"))
                {
                    this.activity.cashList.clear();
                    this.activity.cashList.addAll(list);
                    this.activity.usableCashParam = ((RedBean)this.activity.cashList.get(0)).getID();
                    // Only a replace passes the list to setData; in append mode just the refresh
                    // below runs.
                    this.activity.cashAdapter.setData(this.activity.cashList, false);
                }
                else
                {
                    this.activity.cashList.addAll(list);
                    // usableCashParam still comes from index 0, so on append it keeps the first
                    // entry of the whole list, not of the new batch.
                    this.activity.usableCashParam = ((RedBean)this.activity.cashList.get(0)).getID();
                }
                this.activity.cashAdapter.notifyDataSetChanged();
            }
            else
            {
                // canUseCashSelected is cleared on any empty reply, but the empty layout replaces
                // the list only in mode "0".
                this.activity.canUseCashSelected = false;
                if (this.mode.equals("0"))
                {
                    this.activity.cashListView.setVisibility(View.GONE);
                    this.activity.noAddressLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
    }
}
