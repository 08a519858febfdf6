/*
 * Fills DiscoverFragment's list from one server reply. The ResultEntity content is decoded with
 * the type from RecommendListTypeToken2. When the list has items, a new DisContentAdapter is built
 * on it and set on the RecyclerView inside the fragment's pull-to-refresh view, replacing any
 * earlier adapter instead of appending.
 */
package com.zero.shop.order;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zero.shop.adapter.DisContentAdapter;
import com.zero.shop.bean.ResultEntity;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RecyclerCallback extends AjaxCallBack {
    final DiscoverFragment owner;

    RecyclerCallback(DiscoverFragment t) {
        owner = t;
    }

    @Override
    public void onSuccess(Object t) {
        parseResult((String) t);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void parseResult(String t) {
        super.onSuccess(t);
        Gson gson = new Gson();
        try {
            ResultEntity resultentity = gson.fromJson(t, ResultEntity.class);
            List data = gson.fromJson(resultentity.getContent(), new RecommendListTypeToken2(this).getType());

            // A null or empty list leaves the current adapter in place, and a parse error is only
            // logged, with no toast.
            if (data != null && data.size() > 0) {
                owner.adapter = new DisContentAdapter(owner.homeActivity, data);
                ((RecyclerView) owner.refreshView.getRefreshableView()).setAdapter(owner.adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // A failure only reaches the base class; no message is shown and no view changes.
        super.onFailure(t, errorNo, strMsg);
    }
}
