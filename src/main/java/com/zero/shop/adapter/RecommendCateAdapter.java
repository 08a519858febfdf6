/*
 * Lists recommended categories, each shown as an image and a name from item_disfrag_cate_nice. A
 * tap goes to CateClickListener, which parses the recommend's "title|id" object and calls
 * requestCateGoods. The ApiClient reply reaches CateAdapterCallback, which opens the category
 * screen through this adapter's context.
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
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.main.App;

import java.util.ArrayList;
import java.util.List;

public class RecommendCateAdapter extends BaseAdapter
{

    /**
     * Starts empty; setItems supplies the data.
     */
    public RecommendCateAdapter(Context context)
    {
        items = new ArrayList<RecommendBean>();
        this.context = context;
    }

    public int getCount()
    {
        if(items != null)
            return items.size();
        else
            return 0;
    }

    public Object getItem(int position)
    {
        // Returns null only when no list is set.
        if(items != null)
            return (RecommendBean)items.get(position);
        else
            return null;
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        CateViewHolder holder;
        RecommendBean recommend = (RecommendBean)getItem(position);
        if(convertView == null)
        {
            holder = new CateViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_disfrag_cate_nice, parent, false);
            holder.imageView = (ImageView)convertView.findViewById(R.id.cate_iv);
            holder.nameView = (TextView)convertView.findViewById(R.id.cate_name_tv);
            convertView.setTag(holder);
        } else
        {
            holder = (CateViewHolder)convertView.getTag();
        }
        // A null entry leaves the recycled row as it was and sets no click listener.
        if(recommend != null)
        {
            ImageLoader.getInstance().displayImage(recommend.getImage(), holder.imageView, App.getInstance().getImageOptions());
            // An empty name leaves whatever text the row already shows.
            if(!TextUtils.isEmpty(recommend.getName()))
                holder.nameView.setText(recommend.getName());
            // A new listener on each bind ties the row to the recommend now at this position.
            convertView.setOnClickListener(new CateClickListener(this, recommend));
        }
        return convertView;
    }

    public void setItems(List<RecommendBean> items)
    {
        // Stores the reference only; the caller must refresh the view.
        this.items = items;
    }

    /**
     * Package-private so CateClickListener can call it; the reply goes to CateAdapterCallback with
     * the id and name to select.
     */
    final void requestCateGoods(String cateTitle, int cid, String cateName)
    {
        ApiClient.getInstance().selectItemCId(cateTitle, new CateAdapterCallback(this, cid, cateName));
    }

    /**
     * Package-private so CateAdapterCallback can start activities with it.
     */
    Context context;
    private List<RecommendBean> items;

    private class CateViewHolder
    {

        private ImageView imageView;
        private TextView nameView;
    }
}
