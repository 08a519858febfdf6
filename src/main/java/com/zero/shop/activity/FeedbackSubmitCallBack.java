/*
 * Handles the reply to a feedback submission. A JSON code of "Success" opens the activity's sign
 * dialog, and any other code shows a submit-failed toast. A network failure shows a toast asking
 * the user to check the connection.
 */
package com.zero.shop.activity;

import com.google.gson.Gson;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class FeedbackSubmitCallBack extends AjaxCallBack {
    final FeedbackActivity feedbackActivity;

    FeedbackSubmitCallBack(FeedbackActivity activity) {
        this.feedbackActivity = activity;
    }

    @Override
    public void onSuccess(Object tResult) {
        handleFeedbackResponse((String) tResult);
    }

    public void handleFeedbackResponse(String tResult) {
        super.onSuccess(tResult);
        Gson gson = new Gson();
        try {
            // A body that is not JSON, or has no code key, ends in the empty catch, so the user
            // sees neither the dialog nor a toast.
            JSONObject object = new JSONObject(tResult);
            String code = object.getString("code");
            if (code.equals("Success")) {
                feedbackActivity.showSignDialog(feedbackActivity);
            } else {
                ToastUtil.showToast("提交失败");
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }

}
