/*
 * Feeds a RecyclerView with one cell per string. Each cell gets a random height that is fixed at
 * construction, so a staggered layout shows uneven tiles. Clicks and long presses are routed to an
 * OnItemClickListener through small per-cell listener classes.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zero.shop.R;

import java.util.ArrayList;
import java.util.List;

public class HotSaleAdapter extends RecyclerView.Adapter<HotSaleViewHolder> {

    /**
     * item点击事件监听
     */
    OnItemClickListener listener;
    private Context context;
    private List<String> data;
    /**
     * Pixel heights indexed by position and built once, so each item keeps the same height across
     * rebinds.
     */
    private List<Integer> heights;

    public HotSaleAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        initHeights(this.data);
    }

    private void initHeights(List<String> data) {
        heights = new ArrayList<Integer>();
        for (int i = 0; i < data.size(); i++) {
            // Math.random() returns a value in [0,1), so after the int cast truncates, each height
            // falls between 200 and 599; for example, 0.5 gives 400.
            heights.add((int) (200 + Math.random() * 400));
        }
    }

    /**
     * Set the listener before cells are bound, because binding attaches click handlers only when a
     * listener is present.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public HotSaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_hot_sale_good, parent, false);
        HotSaleViewHolder hotSaleViewHolder = new HotSaleViewHolder(v);
        return hotSaleViewHolder;
    }

    @Override
    public void onBindViewHolder(HotSaleViewHolder holder, int position) {
        // 拿到item的布局参数
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // 更新布局参数中的高(随机)
        layoutParams.height = heights.get(position);
        // 设置新的布局参数
        holder.itemView.setLayoutParams(layoutParams);
        // The handlers are created on each bind and look up the position only when the cell is
        // tapped.
        if (listener != null) {
            holder.itemView.setOnClickListener(new HotSaleClickListener(HotSaleAdapter.this,holder));
            holder.itemView
                    .setOnLongClickListener(new HotSaleLongClickListener(HotSaleAdapter.this,holder));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the strings; heights must hold at least this many entries.
        return data.size();
    }

    /**
     * item点击事件回调接口
     */
    public interface OnItemClickListener {
         void onItemClick(View v, int position);

         void onItemLongClick(View v, int position);
    }

}
