/*
 * Loads the main product record for the goods detail screen while a LoadingDialog is open. On code
 * Success, the msg field (a JSON text) is decoded into a GoodDetailBean, stored in outer.detail
 * and rendered by outer.fillDetail. On Failure, a toast is shown and a GoodDetailFinishTask closes
 * the activity 500 ms later. A transport failure shows a network toast and dismisses the dialog.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.bean.GoodDetailBean;
import com.zero.shop.tool.LoadingDialog;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class GoodDetailInfoCallback extends AjaxCallBack {

    final GoodDetailActivity outer;

    GoodDetailInfoCallback(GoodDetailActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.loadDetail((String)result);
    }

    public void loadDetail(String result){
        super.onSuccess(result);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.getString("code").equals("Success"))
            {
                outer.detail = gson.fromJson(jsonObject.getString("msg"), GoodDetailBean.class);
                // fillDetail receives the same Gson instance for any further decoding it does.
                outer.fillDetail(outer.detail, gson);
                LoadingDialog.dismiss();
            } else if (jsonObject.getString("code").equals("Failure"))
            {
                LoadingDialog.dismiss();
                ToastUtil.showToast("该商品已下架!");
                // Posting on the decor view runs finish on that view's thread 500 ms later, after
                // the toast has been queued.
                outer.getWindow().getDecorView().postDelayed(new GoodDetailFinishTask(this), 500L);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
        LoadingDialog.dismiss();
    }
}
