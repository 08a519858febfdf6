/*
 * Marks the clicked color cell as selected in the color adapter and redraws the grid; the click
 * position is used directly as the adapter index.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.AdapterView;

class PinTuanItemClickListener implements AdapterView.OnItemClickListener {
    final PinTuanDetailActiivity activity;

    PinTuanItemClickListener(PinTuanDetailActiivity pinTuanDetailActiivity) {
        this.activity = pinTuanDetailActiivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        this.activity.colorAdapter.setSelection(position, true);
        this.activity.colorAdapter.notifyDataSetChanged();
    }
}
