/*
 * Receives one page of MyTuzengsunActivity's list. The reply goes through two Gson parses: first
 * into a ResultEntity, then its content as a list of TudiProfileBean through
 * TuzengsunTudiListToken. A non-empty page shows the record layout, fills activity.tudiList and
 * hands it to the adapter with type 2. An empty first page shows the no-record layout, while an
 * empty later page hides the footer and its loading view. On failure pageNum is stepped back when
 * it is above 1.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.bean.TudiProfileBean;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class TuzengsunTudiListCallback extends AjaxCallBack<String> {
    final MyTuzengsunActivity activity;

    TuzengsunTudiListCallback(MyTuzengsunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        showTudiList(t);
    }

    public void showTudiList(String t) {
        super.onSuccess(t);
        List<TudiProfileBean> tudiList;
        ResultEntity result;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(t, ResultEntity.class);
            Type type = new TuzengsunTudiListToken(this).getType();
            tudiList = gson.fromJson(result.getContent(), type);
            if (tudiList != null && tudiList.size() > 0) {
                activity.noRecordLayout.setVisibility(View.GONE);
                activity.haveRecordLayout.setVisibility(View.VISIBLE);
                // Page 1 clears the list before adding, so a reload does not duplicate rows. Later
                // pages append.
                if (activity.pageNum == 1) {
                    activity.tudiList.clear();
                    activity.tudiList.addAll(tudiList);
                } else
                    activity.tudiList.addAll(tudiList);
                // The same list object is passed each time, and notifyDataSetChanged makes the
                // list redraw it.
                activity.adapter.setItems(activity.tudiList, 2);
                activity.adapter.notifyDataSetChanged();
            } else {
                // Example: if page 3 comes back empty, the footer is hidden and the rows from
                // pages 1 and 2 stay on screen.
                if (activity.pageNum == 1) {
                    activity.noRecordLayout.setVisibility(View.VISIBLE);
                    activity.haveRecordLayout.setVisibility(View.GONE);
                } else {
                    activity.footerView.setVisibility(View.GONE);
                    activity.footLoadingLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        // The next scroll asks for the failed page again.
        if (activity.pageNum > 1) {
            activity.pageNum--;
        }
    }
}
