/*
 * Click handler for the gaofan slot, which bindData fills from list index 3. A click passes the
 * bean captured at bind time to the holder's handleItemClick.
 */
package com.zero.shop.home;

import android.view.View;

import com.zero.shop.bean.RecommendBean;

class GaofanClickListener implements View.OnClickListener{

    final RecommendHolder holder;
    private final RecommendBean bean;

    GaofanClickListener(RecommendHolder recommendHolder, RecommendBean bean) {
        this.holder = recommendHolder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        holder.handleItemClick(bean);
    }
}
