/*
 * Fills the comment list on the goods detail screen. The reply is decoded into a ResultEntity,
 * then its content into a List<ComentBean> through GoodDetailCommentType. A non-empty list is
 * stored in outer.comments, pushed to commentAdapter and shown in commentLv. A null or empty list
 * swaps in the noCommentLl placeholder instead.
 */
package com.zero.shop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.zero.shop.bean.ComentBean;
import com.zero.shop.bean.ResultEntity;
import com.zero.shop.tool.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class GoodDetailCommentCallback extends AjaxCallBack {

    final GoodDetailActivity outer;

    GoodDetailCommentCallback(GoodDetailActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.loadComments((String)result);
    }

    public void loadComments(String result){
        super.onSuccess(result);
        Gson gson = new Gson();
        try {
            ResultEntity resultEntity = gson.fromJson(result, ResultEntity.class);
            List<ComentBean> list = gson.fromJson(resultEntity.getContent(), new GoodDetailCommentType(this).getType());
            if (list != null && list.size() > 0)
            {
                outer.commentLv.setVisibility(View.VISIBLE);
                outer.noCommentLl.setVisibility(View.GONE);
                // The field and the adapter get the same list instance, so both refer to the
                // current comments.
                outer.comments = list;
                outer.commentAdapter.setData(outer.comments);
                outer.commentAdapter.notifyDataSetChanged();
            }
            else
            {
                outer.commentLv.setVisibility(View.GONE);
                outer.noCommentLl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("网络异常");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }
}
