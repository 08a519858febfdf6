/*
 * Forwards a tap on a hot-sale cell to the adapter's item listener, passing the cell view and the
 * holder's position.
 */
package com.zero.shop.adapter;

import android.view.View;

class HotSaleClickListener implements View.OnClickListener {
    final HotSaleAdapter adapter;
    private final HotSaleViewHolder holder;

    HotSaleClickListener(HotSaleAdapter adapter,HotSaleViewHolder holder) {
        this.adapter=adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, so it reflects any moves made after binding.
        int position = holder.getPosition();
        adapter.listener.onItemClick(holder.itemView, position);
    }
}
