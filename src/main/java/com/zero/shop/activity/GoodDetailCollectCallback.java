/*
 * Handles the reply to a collect or uncollect toggle on the goods detail screen. The JSON code and
 * msg together choose the toast and the icon of outer.collectIv. Success with the collect text
 * sets the filled icon, and Success with the cancel text sets the plain icon. Failure with the
 * already-collected text also sets the filled icon, so the view follows the server's state.
 */
package com.zero.shop.activity;

import com.zero.shop.R;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class GoodDetailCollectCallback extends AjaxCallBack {

    final GoodDetailActivity outer;

    GoodDetailCollectCallback(GoodDetailActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.handleCollect((String)result);
    }

    public void handleCollect(String result){
        super.onSuccess(result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("code").equals("Success")) {
                String msg = jsonObject.getString("msg");
                // The msg text, not the code, tells collect from uncollect, so it must match the
                // server's wording exactly. Any other msg shows no toast and keeps the icon.
                if (msg.equals("收藏成功"))
                {
                    ToastUtil.showToast("收藏成功");
                    outer.collectIv.setImageResource(R.drawable.top_collect_success);
                }
                else if (msg.equals("取消收藏成功"))
                {
                    ToastUtil.showToast("取消收藏成功");
                    outer.collectIv.setImageResource(R.drawable.top_collect);
                }
            }
            else if (jsonObject.getString("code").equals("Failure")){
                if (jsonObject.getString("msg").equals("已收藏"))
                {
                    ToastUtil.showToast("已收藏");
                    outer.collectIv.setImageResource(R.drawable.top_collect_success);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
