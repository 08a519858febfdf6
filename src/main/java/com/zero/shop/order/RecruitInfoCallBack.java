/*
 * Parses the reply in two Gson passes, first the ResultEntity and then its content as a list of
 * RecommendBean. It stores the first entry's name and RecObject in RecruitFragment's shareTitle
 * and shareUrl. Parse errors are printed, and failures only reach the base class.
 */
package com.zero.shop.order;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 如何收徒: the first recommendation's name and page, opened by way_to_shoutu_iv.
 */
class RecruitInfoCallBack extends AjaxCallBack {
    final RecruitFragment fragment;

    RecruitInfoCallBack(RecruitFragment recruitFragment) {
        this.fragment = recruitFragment;
    }

    public void onSuccess(Object obj) {
        showRecruitInfo((String) obj);
    }

    public void showRecruitInfo(String str) {
        // Calls the base onSuccess here because onSuccess above forwards to this method instead of
        // calling super.
        super.onSuccess(str);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(str, ResultEntity.class);
            List<RecommendBean> list = gson.fromJson(resultEntity.getContent(),
                    new TypeToken<List<RecommendBean>>(){}.getType());
            // An empty list keeps the empty title and url.
            if (list != null && list.size() > 0) {
                this.fragment.shareTitle = list.get(0).getName();
                // Only index 0 is read; any later entries are ignored.
                this.fragment.shareUrl = list.get(0).getRecObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Throwable th, int i, String str) {
        super.onFailure(th, i, str);
    }
}
