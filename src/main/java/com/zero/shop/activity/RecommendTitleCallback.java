/*
 * Fills the title area of the detail screen from a reply parsed into RecommendBean entries, using
 * only the first entry. Parsing or view errors are swallowed silently, while a failed request
 * shows a toast asking the user to check the connection.
 */
package com.zero.shop.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

// 获取标题文本的异步网络请求回调
class RecommendTitleCallback extends AjaxCallBack {
    final NiceGoodDetailActivity activity;

    RecommendTitleCallback(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    // 调用handleRecommendTitleResponse方法处理json数据
    @Override
    public void onSuccess(Object result) {
        handleRecommendTitleResponse((String)result);
    }

    // 列表不为空时显示标题区域，并显示第一项的名称和推荐对象
    @SuppressLint("ClickableViewAccessibility")
    public void handleRecommendTitleResponse(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = (ResultEntity)gson.fromJson(json, ResultEntity.class);
            Type type = new RecommendTitleTypeToken(this).getType();
            List list = (List)gson.fromJson(resultEntity.getContent(), type);
            // A null list throws at size(), which the empty catch absorbs, so the title area keeps
            // its current visibility.
            if (list.size() > 0)
            {
                this.activity.titleLayout.setVisibility(View.VISIBLE);
                this.activity.shareTitle1.setText(((RecommendBean)list.get(0)).getName());
                // shareTitle2 shows the first entry's recObject value, not a second name.
                this.activity.shareTitle2.setText(((RecommendBean)list.get(0)).getRecObject());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        // The base hook runs before the toast.
        super.onFailure(t, errorNo, strMsg);
        ToastUtil.showToast("网络异常，请检查网络是否连接！");
    }
}
