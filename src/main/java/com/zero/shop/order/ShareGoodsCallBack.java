/*
 * Parses the reply in two Gson passes. For a non-empty list it shows RecruitFragment's
 * titleLayout, puts the first entry's name in titleText1 and puts its RecObject in titleText2.
 * Later entries are ignored; parse errors are printed, and failures go only to the base class.
 */
package com.zero.shop.order;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Fills the share dialog's two title texts from the first recommendation.
 */
class ShareGoodsCallBack extends AjaxCallBack {
    final RecruitFragment fragment;

    ShareGoodsCallBack(RecruitFragment recruitFragment) {
        this.fragment = recruitFragment;
    }

    public void onSuccess(Object obj) {
        showShareTitles((String) obj);
    }

    public void showShareTitles(String str) {
        // Calls the base onSuccess here because onSuccess above forwards to this method instead of
        // calling super.
        super.onSuccess(str);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(str, ResultEntity.class);
            List<RecommendBean> list = gson.fromJson(resultEntity.getContent(),
                    new TypeToken<List<RecommendBean>>(){}.getType());
            // An empty list leaves titleLayout as it was.
            if (list != null && list.size() > 0) {
                // Made visible before the texts are set; this class never hides it again.
                this.fragment.titleLayout.setVisibility(View.VISIBLE);
                this.fragment.titleText1.setText(list.get(0).getName());
                this.fragment.titleText2.setText(list.get(0).getRecObject());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Throwable th, int i, String str) {
        super.onFailure(th, i, str);
    }
}
