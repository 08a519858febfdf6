/*
 * Handles the server reply to a category lookup started from RecommendCateAdapter, and opens
 * CateGoodsActivity on the requested category when the reply lists any. Gson reads the reply as a
 * ResultEntity, then reads its content string as a list of CateLeftBean.
 */
package com.zero.shop.adapter;

import android.content.Intent;

import com.google.gson.Gson;
import com.zero.shop.activity.CateGoodsActivity;
import com.zero.shop.bean.CateLeftBean;
import com.zero.shop.bean.ResultEntity;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class CateAdapterCallback extends AjaxCallBack
{
    /**
     * Supplies the context used to build and start the category intent.
     */
    final RecommendCateAdapter owner;
    /**
     * Compared with each returned category's id to choose the preselected position; categoryName
     * is passed through unchanged as the selected_cate_name extra.
     */
    private final int categoryId;
    private final String categoryName;

    CateAdapterCallback(RecommendCateAdapter recommendcateadapter, int cid, String cateName)
    {
        owner = recommendcateadapter;
        categoryId = cid;
        categoryName = cateName;
    }

    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
    }

    public void onSuccess(Object t)
    {
        // The response body must arrive as a String, or this cast throws before any parsing.
        parseResponse((String)t);
    }

    public void parseResponse(String jsonStr)
    {
        // The base class is told of success before parsing, so this happens even when the body
        // proves unusable.
        super.onSuccess(jsonStr);
        try
        {
            Gson gson = new Gson();
            ResultEntity result = (ResultEntity)gson.fromJson(jsonStr, com.zero.shop.bean.ResultEntity.class);
            List cateList = (List)gson.fromJson(result.getContent(), new CateTypeToken(this).getType());
            // A missing or empty category list opens nothing.
            if(cateList == null || cateList.size() <= 0)
                return;
            // Keeps the index of the last entry whose id matches, defaulting to 0. For ids [3, 7,
            // 9], categoryId 7 gives position 1, and categoryId 5 leaves it at 0.
            int position = 0;
            for(int i = 0; i < cateList.size(); i++)
                if(((CateLeftBean)cateList.get(i)).getCId() == categoryId)
                    position = i;

            Intent intent = new Intent(owner.context, CateGoodsActivity.class);
            intent.putExtra("selected_cate_name", categoryName);
            intent.putExtra("selected_goods_position", position);
            intent.putExtra("selected_goods_list", (Serializable)cateList);
            owner.context.startActivity(intent);
        }
        catch(Exception e)
        {
            // Any parse or start failure, such as a null result or content, is only printed, and
            // no screen opens.
            e.printStackTrace();
        }
    }
}
