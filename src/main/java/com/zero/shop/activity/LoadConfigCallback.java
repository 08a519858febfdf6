/*
 * Passes the server configuration reply to LoadActivity.saveServerConfig. A network-error toast is
 * shown when the body is not valid JSON or when the request fails.
 */
package com.zero.shop.activity;

import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LoadConfigCallback extends AjaxCallBack {

    final LoadActivity activity;

    LoadConfigCallback(LoadActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object result) {
        String json = (String) result;
        this.handleConfig(json);
    }

    public void handleConfig(String json) {
        try {
            JSONObject object = new JSONObject(json);
            this.activity.saveServerConfig(object);
        } catch (JSONException e) {
            ToastUtil.showToast("网络异常，请稍后再试！");
            e.printStackTrace();
        }

        // Unlike most callbacks here, the base callback is told after the config is handled, and
        // also after a parse error.
        super.onSuccess(json);
    }

    public void onFailure(Throwable error, int errorNo, String message) {
        // The toast is shown before the base callback runs.
        ToastUtil.showToast("网络异常，请退出应用检查网络是否连接！");
        super.onFailure(error, errorNo, message);
    }
}
