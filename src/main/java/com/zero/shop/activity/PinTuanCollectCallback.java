/*
 * Updates the collect icon from the server's reply to a collect or uncollect request. The outcome
 * is read from the exact "msg" text rather than from a flag.
 */
package com.zero.shop.activity;

import com.zero.shop.R;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PinTuanCollectCallback extends AjaxCallBack {
    final PinTuanDetailActiivity activity;

    PinTuanCollectCallback(PinTuanDetailActiivity pinTuanDetailActiivity) {
        this.activity = pinTuanDetailActiivity;
    }

    public void onSuccess(Object t) {
        handleCollectResponse((String) t);
    }

    public void handleCollectResponse(String t) {
        super.onSuccess(t);
        try {
            JSONObject dataObject = new JSONObject(t);
            if (dataObject.getString("code").equals("Success")) {
                String msg = dataObject.getString("msg");
                // On success, "收藏成功" shows the collected icon and "取消收藏成功" shows the plain one;
                // any other message leaves the icon as it is.
                if (msg.equals("收藏成功")) {
                    this.activity.collectIv.setImageResource(R.drawable.icon_have_collect_v_1_2);
                } else if (msg.equals("取消收藏成功")) {
                    this.activity.collectIv.setImageResource(R.drawable.icon_collect_v_1_2);
                }
            } else if (dataObject.getString("code").equals("Failure") && dataObject.getString("msg").equals("已收藏")) {
                ToastUtil.showToast("已收藏");
                this.activity.collectIv.setImageResource(R.drawable.icon_have_collect_v_1_2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable JSON is reported to the user with the same toast as a network failure.
            ToastUtil.showToast("网络请求失败");
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络请求失败");
    }
}
