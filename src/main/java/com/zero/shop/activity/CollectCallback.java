/*
 * Turns the reply to a collect or uncollect request into the state of the activity's collect icon.
 * onSuccess passes the string to handleCollectResponse, which reads code and msg from the JSON and
 * swaps the drawable on activity.collectImage. A malformed reply or a failed request shows a
 * network-failure toast; any other code and msg pair changes nothing.
 */
package com.zero.shop.activity;

import com.zero.shop.R;
import com.zero.shop.tool.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

// 用于收藏商品的异步网络请求回调
class CollectCallback extends AjaxCallBack {
    final NiceGoodDetailActivity activity;

    CollectCallback(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    // 调用handleCollectResponse处理网络请求返回的信息
    @Override
    public void onSuccess(Object result) {
        handleCollectResponse((String)result);
    }

    // 收藏成功或已收藏时将收藏按钮设为选中状态，取消收藏成功时设为未选中状态
    public void handleCollectResponse(String json) {
        // The base onSuccess runs here, so it also runs when handleCollectResponse is called
        // directly.
        super.onSuccess(json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing code or msg key makes getString throw JSONException, which lands in the
            // catch below.
            if (jsonObject.getString("code").equals("Success")) {
                String str = jsonObject.getString("msg");
                if (str.equals("收藏成功"))
                {
                    this.activity.collectImage.setImageResource(R.drawable.icon_have_collect_v_1_2);
                    return;
                }

                if (str.equals("取消收藏成功"))
                {
                    this.activity.collectImage.setImageResource(R.drawable.icon_collect_v_1_2);
                    return;
                }
            } else if (jsonObject.getString("code").equals("Failure")) {
                // Any other Failure message shows no toast and leaves the icon as it is.
                if (jsonObject.getString("msg").equals("已收藏")) {
                    ToastUtil.showToast("已收藏");
                    this.activity.collectImage.setImageResource(R.drawable.icon_have_collect_v_1_2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast("网络请求失败");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络请求失败");
    }
}
