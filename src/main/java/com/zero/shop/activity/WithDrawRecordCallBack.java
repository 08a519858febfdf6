/*
 * Handles the server's reply for one page of withdrawal records and writes it into
 * WithDrawRecordActivity's fields (page, records, adapter, hasMore and the two layouts). Page 1
 * replaces the record list and later pages append, then the adapter is notified. An empty first
 * page swaps to the no-record layout. A failed request above page 1 steps page back so that page
 * is fetched again.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.bean.WithDrawRecordBean;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class WithDrawRecordCallBack extends AjaxCallBack {
    final WithDrawRecordActivity activity;

    WithDrawRecordCallBack(WithDrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        this.parseRecords((String) t);
    }

    public void parseRecords(String t) {
        super.onSuccess(t);
        try {
            Gson gson = new Gson();
            ResultEntity entity = gson.fromJson(t, ResultEntity.class);
            JsonArray content = entity.getContent();
            List<WithDrawRecordBean> beans = gson.fromJson(content, new WithDrawRecordTypeToken(this).getType());
            // Every parsed record is kept, with no status filtering, and any non-empty page
            // switches to the record layout.
            if (beans != null && beans.size() > 0) {
                activity.haveRecordLayout.setVisibility(View.VISIBLE);
                activity.noRecordLayout.setVisibility(View.GONE);

                if (activity.page == 1) {
                    activity.records.clear();
                    activity.records.addAll(beans);
                } else {
                    activity.records.addAll(beans);
                }
                // The adapter gets the same list instance each time and is then told to redraw.
                activity.adapter.setItems(activity.records);
                activity.adapter.notifyDataSetChanged();
            } else {
                // An empty or null page ends paging: page 1 shows the empty layout, while later
                // pages keep the shown records and show a toast.
                activity.hasMore = false;
                if (activity.page == 1) {
                    activity.haveRecordLayout.setVisibility(View.GONE);
                    activity.noRecordLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast("没有提现记录了");
                }
            }
        } catch (Exception e) {
            // Parse errors, including a missing content array, only show a toast; page is not
            // changed here.
            e.printStackTrace();
            ToastUtil.showToast("网络异常");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // The next scroll asks for the failed page again.
        if (activity.page > 1) {
            activity.page--;
        }
    }
}
