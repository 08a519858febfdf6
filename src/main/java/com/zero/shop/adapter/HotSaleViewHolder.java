/*
 * Plain holder wrapping a hot-sale cell view; it keeps no child references.
 */
package com.zero.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HotSaleViewHolder extends RecyclerView.ViewHolder {

    public HotSaleViewHolder(View itemView) {
        super(itemView);
    }
}
