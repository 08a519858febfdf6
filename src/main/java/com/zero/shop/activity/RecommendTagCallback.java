/*
 * Shows up to three labels on the detail screen from a tag reply. Each parsed RecommendBean is
 * matched by its recObject value "1", "2" or "3" to brandText, rewardMoneyText or noNameText,
 * which is made visible, given the entry's name and a background color from resources; other
 * values are skipped. This method never hides a label, so one shown by an earlier reply stays
 * visible.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.R;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

// 设置商品标签的请求回调
class RecommendTagCallback extends AjaxCallBack {
    final NiceGoodDetailActivity activity;

    RecommendTagCallback(NiceGoodDetailActivity activity)
    {
        this.activity = activity;
    }

    // 调用handleRecommendTagResponse方法处理服务器发回的json数据
    @Override
    public void onSuccess(Object result) {
        handleRecommendTagResponse((String)result);
    }

    // 解析返回的json数据，按推荐对象显示对应的标签
    public void handleRecommendTagResponse(String json) {
        super.onSuccess(json);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(json, ResultEntity.class);
            Type type = new RecommendTagTypeToken(this).getType();
            List list = (List<RecommendBean>)gson.fromJson(resultEntity.getContent(), type);
            if ((list != null) && (list.size() > 0))
            {
                // If two entries share a recObject value, the later entry's name overwrites the
                // earlier one on the same label.
                for (RecommendBean recommendBean : (List<RecommendBean>)list)
                {
                    // A null recObject throws here and ends the loop; labels set by earlier
                    // entries stay as they are.
                    if (recommendBean.getRecObject().equals("1"))
                    {
                        this.activity.brandText.setVisibility(View.VISIBLE);
                        this.activity.brandText.setText(recommendBean.getName());
                        this.activity.brandText.setBackgroundColor(this.activity.getResources().getColor(R.color.text_color_good_price));
                        // continue skips the remaining comparisons once an entry has matched.
                        continue;
                    }

                    if (recommendBean.getRecObject().equals("2"))
                    {
                        this.activity.rewardMoneyText.setVisibility(View.VISIBLE);
                        this.activity.rewardMoneyText.setText(recommendBean.getName());
                        this.activity.rewardMoneyText.setBackgroundColor(this.activity.getResources().getColor(R.color.divide_back_color));
                        continue;
                    }

                    if (recommendBean.getRecObject().equals("3"))
                    {
                        this.activity.noNameText.setVisibility(View.VISIBLE);
                        this.activity.noNameText.setText(recommendBean.getName());
                        this.activity.noNameText.setBackgroundColor(this.activity.getResources().getColor(R.color.no_name_back_color));
                    }
                }
            }
        } catch (Exception e) {
            // Errors are printed and no toast is shown.
            e.printStackTrace();
            return;
        }
    }


    /**
     * A failed request only reaches the base class; labels keep their current state.
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
    }
}
