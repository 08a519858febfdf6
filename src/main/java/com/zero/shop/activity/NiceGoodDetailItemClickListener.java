/*
 * On a tap in the spec grid, marks the tapped position as selected in colorAdapter and notifies
 * the adapter so the grid redraws with the new selection.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 规格选择的监听器
 * 
 */
class NiceGoodDetailItemClickListener implements
        AdapterView.OnItemClickListener {
    /**
     * 绑定的对象
     */
    final NiceGoodDetailActivity activity;

    NiceGoodDetailItemClickListener(NiceGoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.colorAdapter.setSelection(position, true);
        activity.colorAdapter.notifyDataSetChanged();
    }
}
