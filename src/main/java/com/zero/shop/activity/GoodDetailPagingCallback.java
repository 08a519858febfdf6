/*
 * Builds the paged list of receive records on the goods detail screen. Each reply is decoded
 * through ResultEntity and GoodDetailPagingType into ReceiveBean items. The items are merged into
 * outer.receives according to outer.pageNo and handed to recordAdapter. The list holds null marker
 * entries around the real records, and the adapter gets them unchanged.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.ReceiveBean;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class GoodDetailPagingCallback extends AjaxCallBack {

    final GoodDetailActivity outer;

    GoodDetailPagingCallback(GoodDetailActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.loadPagedItems((String)result);
    }

    public void loadPagedItems(String result){
        super.onSuccess(result);
        try
        {
            Gson gson = new Gson();
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            List<ReceiveBean> receiveList = gson.fromJson(resultEntity.getContent(), new GoodDetailPagingType(this).getType());
            if (receiveList != null && receiveList.size() > 0)
            {
                outer.recordLv.setVisibility(View.VISIBLE);
                outer.noRecordLl.setVisibility(View.GONE);
                // On the first page the list is reset and starts with a leading null entry,
                // followed by the records.
                if (outer.pageNo == 1)
                {
                    outer.receives.clear();
                    outer.receives.add(null);
                    outer.receives.addAll(receiveList);
                    // A trailing null is added once the list has 31 entries, meaning the leading
                    // null plus at least 30 records. For example, 30 records give size 31 and get
                    // the trailing null; 29 records give 30 and do not.
                    if (outer.receives.size() >= 31)
                        outer.receives.add(null);
                }
                else
                {
                    // On later pages, a trailing null left by the first page is removed before
                    // appending. The check last > 0 keeps the leading null at index 0. No new
                    // trailing null is added on these pages.
                    int last = outer.receives.size() - 1;
                    if (last > 0 && outer.receives.get(last) == null)
                        outer.receives.remove(last);
                    outer.receives.addAll(receiveList);
                }
                outer.recordAdapter.setData(outer.receives);
                outer.recordAdapter.notifyDataSetChanged();
            }
            else
            {
                // An empty or null first page hides the list; later empty pages keep loaded records.
                if (outer.pageNo == 1)
                {
                    outer.recordLv.setVisibility(View.GONE);
                    outer.noRecordLl.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
