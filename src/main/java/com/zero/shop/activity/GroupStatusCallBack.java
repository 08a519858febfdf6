/*
 * Applies a group-status response to the progress screen. A "Success" reply sets the group-size
 * label and then picks one of three layouts: success when num is 0, in progress with num shown
 * otherwise, or failure whenever the activity's isFinished flag is set, whatever num is. A
 * non-empty diyitem string is handed to showOtherGroups. The showLoading flag given at
 * construction decides whether LoadingDialog is dismissed, and that check runs on every path:
 * success, a non-Success code, a parse error and a network failure.
 */
package com.zero.shop.activity;

import android.text.TextUtils;
import android.view.View;

import com.zero.shop.R;
import com.zero.shop.tool.LoadingDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class GroupStatusCallBack extends AjaxCallBack {

    final PinTuanProgressActivity activity;
    private final boolean showLoading;

    GroupStatusCallBack(PinTuanProgressActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(Object t) {
        updateGroupStatus((String) t);
    }

    /**
     * JSONObject getInt and getString throw when a key is missing, so a reply without num, count
     * or diyitem jumps to the catch block. For example, a missing diyitem leaves the layout
     * already applied and skips only showOtherGroups.
     */
    public void updateGroupStatus(String json) {
        super.onSuccess(json);
        try {
            JSONObject data = new JSONObject(json);
            String code = data.getString("code");
            if (code.equals("Success")) {
                JSONObject msg = data.getJSONObject("msg");
                if (msg != null) {
                    int num = msg.getInt("num");// 0拼团成功
                    int count = msg.getInt("count");
                    // count becomes the size label, e.g. 3 shows "3人团".
                    activity.manNumberText.setText(count + "人团");
                    if (!activity.isFinished) {
                        if (num == 0) {
                            activity.pintuaningLayout.setVisibility(View.GONE);
                            activity.failText.setVisibility(View.VISIBLE);
                            activity.failText.setText("拼团成功");
                            // shareShown is set to true in the success and failure branches only.
                            // The in-progress branch leaves it as it was.
                            activity.shareShown = true;
                            activity.shareText.setText("我要开团");
                            activity.progressStatusImage.setBackgroundResource(R.drawable.image_pintuan_success);
                            activity.progressFrame.setVisibility(View.GONE);
                        } else {
                            activity.pintuaningLayout.setVisibility(View.VISIBLE);
                            // num is written as plain digits, e.g. 2 becomes "2".
                            activity.leftManText.setText(num + "");
                            activity.failText.setVisibility(View.GONE);
                            activity.progressStatusImage.setBackgroundResource(R.drawable.image_pintuan_status_wait);
                            activity.shareText.setText("立即邀请好友参团");
                            activity.progressFrame.setVisibility(View.VISIBLE);
                            activity.endTimeText.setVisibility(View.GONE);
                            activity.timeLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activity.pintuaningLayout.setVisibility(View.GONE);
                        activity.progressStatusImage.setBackgroundResource(R.drawable.image_pintuan_fail);
                        activity.failText.setVisibility(View.VISIBLE);
                        activity.failText.setText("拼团失败");
                        activity.shareShown = true;
                        activity.shareText.setText("我要开团");
                        activity.progressFrame.setVisibility(View.GONE);
                    }

                    String diyitem = msg.getString("diyitem");

                    if (!TextUtils.isEmpty(diyitem)) {

                        activity.showOtherGroups(diyitem);
                    }
                }
            }
            // The dismissal sits outside the Success check, so a reply with any other code still
            // closes the dialog.
            if (showLoading) {
                LoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (showLoading) {
                LoadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (showLoading) {
            LoadingDialog.dismiss();
        }
    }
}
