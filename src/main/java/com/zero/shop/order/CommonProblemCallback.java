/*
 * Fills in MyFragment's common-problem title and link from a recommendation reply. The reply's
 * content is parsed as a list of recommendation beans, and only the first bean is used. Its name
 * becomes commonProblemTitle and its recObject becomes commonProblemUrl, which MyFragment's click
 * handler later passes to WebActivity. A failed request shows a network toast.
 */
package com.zero.shop.order;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class CommonProblemCallback extends AjaxCallBack {

    final MyFragment myFragment;

    CommonProblemCallback(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void handleResponse(String responseString) {
        super.onSuccess(responseString);
        Gson gson = new Gson();
        try {
            ResultEntity result = gson.fromJson(responseString, ResultEntity.class);
            List<RecommendBean> detailBeanList = gson.fromJson(result.getContent(), new CommonProblemTypeToken(this).getType());
            // A null or empty list, or any parse error caught below, leaves both fields as they
            // were. They stay null until a reply succeeds.
            if (detailBeanList != null && detailBeanList.size() > 0) {
                myFragment.commonProblemTitle = detailBeanList.get(0).getName();
                myFragment.commonProblemUrl = detailBeanList.get(0).getRecObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
