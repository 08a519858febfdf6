/*
 * Receives the reply to a category lookup from GoodGridAdapter.openRecommend. Gson parses it into
 * a ResultEntity and then into a list of CateLeftBean, and CateGoodsActivity opens with the
 * requested category preselected.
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

class GoodsAdapterCallback extends AjaxCallBack
{
    /**
     * Gives the context used to start the category screen.
     */
    final GoodGridAdapter owner;
    private final int categoryId;
    private final String categoryName;

    GoodsAdapterCallback(GoodGridAdapter goodgridadapter, int cid, String cateName)
    {
        owner = goodgridadapter;
        categoryId = cid;
        categoryName = cateName;
    }

    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
    }

    public void onSuccess(Object t)
    {
        // The body must be a String for this cast to succeed.
        parseResponse((String)t);
    }

    public void parseResponse(String jsonStr)
    {
        // Success is reported to the base class first, before any parsing can fail.
        super.onSuccess(jsonStr);
        try
        {
            Gson gson = new Gson();
            ResultEntity result = (ResultEntity)gson.fromJson(jsonStr, com.zero.shop.bean.ResultEntity.class);
            List cateList = (List)gson.fromJson(result.getContent(), new GoodCateTypeToken(this).getType());
            if(cateList == null || cateList.size() <= 0)
                return;
            // Picks the last entry with a matching id, else 0: ids [5, 8] with categoryId 8 give
            // position 1.
            int position = 0;
            for(int i = 0; i < cateList.size(); i++)
                if(((CateLeftBean)cateList.get(i)).getCId() == categoryId)
                    position = i;

            Intent intent = new Intent(owner.context, CateGoodsActivity.class);
            intent.putExtra("selected_cate_name", categoryName);
            intent.putExtra("selected_goods_position", position);
            // The list goes as a Serializable extra, alongside the chosen position and the name
            // from the tapped recommend.
            intent.putExtra("selected_goods_list", (Serializable)cateList);
            owner.context.startActivity(intent);
        }
        catch(Exception e)
        {
            // Failures are printed and swallowed, so nothing opens.
            e.printStackTrace();
        }
    }
}
