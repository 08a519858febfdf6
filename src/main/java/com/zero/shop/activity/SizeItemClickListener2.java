package com.zero.shop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zero.shop.bean.SizeBean;

import java.util.List;

class SizeItemClickListener2 implements AdapterView.OnItemClickListener {
    final ColorSkuRunnable section;
    private final List items;

    SizeItemClickListener2(ColorSkuRunnable section, List items)
    {
        this.section = section;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Items with a quantity below 10 can't be selected, so the click is dropped and the
        // current selection stays.
        if (((SizeBean)this.items.get(position)).getQuantity() < 10) {
            return;
        }
        // The selection goes to sizeAdapter at the clicked position, so both lists must share the
        // same order and length.
        this.section.outer.activity.sizeAdapter.setSelection(position, true);
        this.section.outer.activity.sizeAdapter.notifyDataSetChanged();
    }
}
