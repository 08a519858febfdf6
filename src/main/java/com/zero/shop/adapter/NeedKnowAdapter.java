/*
 * Lists recommendations as rows with a thumbnail, a name and a description, and tolerates a null
 * list. getView recycles rows through a holder stored in the tag, loads the image with the app's
 * thumbnail options, and sets each text only when it is non-empty. setRecommends replaces the list
 * reference without notifying the list view.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.main.App;

import java.util.ArrayList;
import java.util.List;

public class NeedKnowAdapter extends BaseAdapter {
    private Context context;
    /**
     * This can become null through setRecommends; getCount and getItem check for that and report
     * no rows.
     */
    private List<RecommendBean> recommends = new ArrayList<RecommendBean>();

    public NeedKnowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return recommends != null ? recommends.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null instead of throwing when the list is null.
        return recommends != null ? recommends.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        RecommendBean recommend = (RecommendBean) getItem(i);
        NeedKnowViewHolder holder;
        // Only a new row is inflated and has its children looked up; a recycled row reuses the
        // holder from its tag.
        if (view == null) {
            holder = new NeedKnowViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_need_know_listview, parent,
                    false);
            holder.imageView = (ImageView) view.findViewById(R.id.need_iv);
            holder.nameView = (TextView) view.findViewById(R.id.need_name_tv);
            holder.descView = (TextView) view.findViewById(R.id.need_des_tv);
            view.setTag(holder);
        } else {
            holder = (NeedKnowViewHolder) view.getTag();
        }
        // A null item leaves the row unbound, showing whatever it held before.
        if (recommend != null) {
            ImageLoader.getInstance().displayImage(recommend.getImage(), holder.imageView,
                    App.getInstance().getThumbnailOptions());
            // An empty or null name or description leaves the view's current text in place, which
            // on a recycled row belongs to the earlier item.
            if (!TextUtils.isEmpty(recommend.getName())) {
                holder.nameView.setText(recommend.getName());
            }
            if (!TextUtils.isEmpty(recommend.getRecObject())) {
                holder.descView.setText(recommend.getRecObject());
            }
        }
        return view;
    }

    public void setRecommends(List<RecommendBean> recommends) {
        this.recommends = recommends;
    }

    /**
     * Caches the child views so findViewById runs once per inflated row.
     */
    private class NeedKnowViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView descView;
    }
}
