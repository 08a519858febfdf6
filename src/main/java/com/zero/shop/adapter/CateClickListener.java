/*
 * Turns a tap on a recommended category cell into a category lookup. The recommend's object must
 * have the form "title|id", and its name, cut at the first "|", becomes the category name handed
 * to RecommendCateAdapter.requestCateGoods.
 */
package com.zero.shop.adapter;

import android.text.TextUtils;
import android.view.View;

import com.zero.shop.bean.RecommendBean;

class CateClickListener implements View.OnClickListener
{
    final RecommendCateAdapter owner;
    private final RecommendBean recommend;

    CateClickListener(RecommendCateAdapter recommendcateadapter, RecommendBean recommendBean)
    {
        owner = recommendcateadapter;
        recommend = recommendBean;
    }

    public void onClick(View v)
    {
        // Objects without "|" are ignored by this listener.
        if(recommend.getRecObject().contains("|"))
        {
            String args[] = recommend.getRecObject().split("\\|");
            String name = recommend.getName();
            if(name.contains("|"))
                name = name.split("\\|")[0];
            if(args != null && args.length > 1)
            {
                String cateTitle = args[0];
                // "Shoes|12" gives title "Shoes" and id 12. A non-numeric id makes parseInt throw,
                // and an empty title or an id of zero or less sends no request.
                int id = Integer.parseInt(args[1]);
                if(!TextUtils.isEmpty(cateTitle) && id > 0)
                    owner.requestCateGoods(cateTitle, id, name);
            }
        }
    }
}
