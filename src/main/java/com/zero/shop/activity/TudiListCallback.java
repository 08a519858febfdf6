/*
 * Fills the tudi list on MyTudiActivity from a paged server reply. The body is parsed first into
 * ResultEntity, then its content into a TudiProfileBean list. The scroll listener sets pageNum
 * before each request, and pageNum decides the update: page 1 replaces the rows, later pages
 * append them. An empty page 1 shows the no-record layout; an empty later page hides the loading
 * footer.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.bean.TudiProfileBean;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class TudiListCallback extends AjaxCallBack {
    final MyTudiActivity activity;

    TudiListCallback(MyTudiActivity myTudiActivity) {
        activity = myTudiActivity;
    }

    @Override
    public void onSuccess(Object t) {
        handleTudiList((String) t);
    }

    public void handleTudiList(String result) {
        super.onSuccess(result);
        try {
            Gson gson = new Gson();
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            List<TudiProfileBean> list = gson.fromJson(resultEntity.getContent(), new TudiProfileListToken(this).getType());
            // Gson returns null for null content, so a reply without content takes the empty
            // branch.
            if (list != null && list.size() > 0) {
                activity.noRecordLayout.setVisibility(View.GONE);
                activity.haveRecordLayout.setVisibility(View.VISIBLE);
                if (activity.pageNum == 1) {
                    activity.tudiList.clear();
                    activity.tudiList.addAll(list);
                } else {
                    activity.tudiList.addAll(list);
                }
                activity.tudiAdapter.setItems(activity.tudiList, 0);
                activity.tudiAdapter.notifyDataSetChanged();
            } else {
                if (activity.pageNum == 1) {
                    activity.noRecordLayout.setVisibility(View.VISIBLE);
                    activity.haveRecordLayout.setVisibility(View.GONE);
                } else {
                    // Hides the footer views that the scroll listener showed when it started
                    // loading this page.
                    activity.footView.setVisibility(View.GONE);
                    activity.footLoadingLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorCode, String strMsg) {
        super.onFailure(t, errorCode, strMsg);
        // The next scroll asks for the failed page again.
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
    }
}
