/*
 * Forwards a long press on a hot-sale cell to the adapter's onItemLongClick with the holder's
 * current position.
 */
package com.zero.shop.adapter;

import android.view.View;

class HotSaleLongClickListener implements View.OnLongClickListener {
    final HotSaleAdapter adapter;
    private final HotSaleViewHolder holder;

    HotSaleLongClickListener(HotSaleAdapter adapter,HotSaleViewHolder holder) {
        this.adapter=adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = holder.getPosition();
        adapter.listener.onItemLongClick(holder.itemView, position);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
