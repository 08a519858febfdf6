/*
 * Applies a group-status response to the result screen. On "Success" it sets the group-size label,
 * then shows success when num is 0, or the in-progress layout with num otherwise. When the
 * activity's loadingFlag is true it shows the failure layout instead, whatever num is. A non-empty
 * diyitem is passed to showLeaderInfo. If showLoading was given, LoadingDialog is dismissed after
 * success, a non-Success code, a parse error or a network failure.
 */
package com.zero.shop.activity;

import android.text.TextUtils;
import android.view.View;

import com.zero.shop.R;
import com.zero.shop.tool.LoadingDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class ResultStatusCallBack extends AjaxCallBack {

    final PinTuanResultActivity activity;
    private final boolean showLoading;

    ResultStatusCallBack(PinTuanResultActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(Object t) {
        updateResultStatus((String) t);
    }

    /**
     * A missing num, count or diyitem key makes JSONObject throw, so control reaches the catch
     * block with the screen only partly updated. For example, without diyitem the layout is
     * applied but showLeaderInfo is not called.
     */
    public void updateResultStatus(String json) {
        super.onSuccess(json);
        try {
            JSONObject data = new JSONObject(json);
            String code = data.getString("code");
            if (code.equals("Success")) {
                JSONObject msg = data.getJSONObject("msg");
                if (msg != null) {
                    int num = msg.getInt("num");// 0拼团成功
                    int count = msg.getInt("count");
                    // count is shown as the group size, e.g. 5 gives "5人团".
                    activity.manNumberText.setText(count + "人团");
                    if (!activity.loadingFlag) {
                        if (num == 0) {
                            activity.pintuaningLayout.setVisibility(View.GONE);
                            activity.pintuanFailText.setVisibility(View.VISIBLE);
                            activity.pintuanFailText.setText("拼团成功");
                            // Setting shareEnabled makes ShareButtonClick open the detail screen
                            // instead of the share dialog. Only the success and failure branches
                            // set it.
                            activity.shareEnabled = true;
                            activity.shareText.setText("我要开团");
                            activity.progressStatusImage.setBackgroundResource(R.drawable.image_pintuan_success);
                            activity.pintuaningFrame.setVisibility(View.GONE);
                        } else {
                            activity.pintuaningLayout.setVisibility(View.VISIBLE);
                            // leftManText gets num as digits, e.g. 1 shows "1".
                            activity.leftManText.setText(num + "");
                            activity.pintuanFailText.setVisibility(View.GONE);
                            activity.progressStatusImage.setBackgroundResource(R.drawable.image_pintuan_status_wait);
                            activity.shareText.setText("立即邀请好友参团");
                            activity.pintuaningFrame.setVisibility(View.VISIBLE);
                            activity.pintuanTimeEndText.setVisibility(View.GONE);
                            activity.pintuaningTimeLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        activity.pintuaningLayout.setVisibility(View.GONE);
                        activity.progressStatusImage.setBackgroundResource(R.drawable.image_pintuan_fail);
                        activity.pintuanFailText.setVisibility(View.VISIBLE);
                        activity.shareEnabled = true;
                        activity.shareText.setText("我要开团");
                        activity.pintuanFailText.setText("拼团失败");
                        activity.pintuaningFrame.setVisibility(View.GONE);
                    }

                    String diyitem = msg.getString("diyitem");

                    if (!TextUtils.isEmpty(diyitem)) {

                        activity.showLeaderInfo(diyitem);
                    }
                }
            }
            // This runs after the code check, so a reply with a non-Success code still closes the
            // dialog.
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
