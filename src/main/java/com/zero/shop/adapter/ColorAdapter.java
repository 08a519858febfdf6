/*
 * Backs a list of colour choices, each drawn as a text label from item_multi_attr. Once
 * setSelection turns highlighting on, one position is drawn with a selected background and
 * price-coloured text. Binding that highlighted row also reports its ColorBean to the registered
 * listener. setColors and setSelection only store values, so the caller must refresh the list
 * before the change shows.
 */
package com.zero.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.bean.ColorBean;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends BaseAdapter
{

    /**
     * Starts with an empty list and highlighting off, so no row is highlighted until setSelection
     * enables it.
     */
    public ColorAdapter(Context context)
    {
        colors = new ArrayList<ColorBean>();
        highlightEnabled = false;
        this.context = context;
    }

    public int getCount()
    {
        return colors.size();
    }

    public Object getItem(int position)
    {
        return colors.get(position);
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    /**
     * Reuses the holder stored in the view's tag, so a recycled row only rebinds its text and
     * colours.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ColorViewHolder holder;
        ColorBean color = (ColorBean)getItem(position);
        if(convertView == null)
        {
            holder = new ColorViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_multi_attr, parent, false);
            holder.label = (TextView)convertView.findViewById(R.id.item_tv);
            convertView.setTag(holder);
        } else
        {
            holder = (ColorViewHolder)convertView.getTag();
        }
        holder.label.setText(color.getClrName());
        // Both branches set background and text colour, so a recycled row never keeps another
        // row's highlight.
        if(highlightEnabled && position == selectedPosition)
        {
            holder.label.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.text_selected_background));
            holder.label.setTextColor(context.getResources().getColor(R.color.text_color_good_price));
            // The listener fires every time the selected row is bound, not once per selection, so
            // it can run again after scrolling or a refresh.
            if(listener != null)
                listener.onColorSelected(color);
        } else
        {
            holder.label.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rect_text_background));
            holder.label.setTextColor(context.getResources().getColor(R.color.scale_black_text));
        }
        return convertView;
    }

    /**
     * position is not checked against the list size; a value outside it simply highlights no row.
     */
    public void setSelection(int position, boolean able)
    {
        selectedPosition = position;
        highlightEnabled = able;
    }

    public void setColors(List<ColorBean> colors)
    {
        // Replaces the list reference without notifying the view.
        this.colors = colors;
    }

    private Context context;
    private List<ColorBean> colors;
    private int selectedPosition;
    private boolean highlightEnabled;
    private OnColorSelectedListener listener;

    public OnColorSelectedListener getListener()
    {
        return listener;
    }

    public void setListener(OnColorSelectedListener listener)
    {
        this.listener = listener;
    }

    public interface OnColorSelectedListener
    {

        public abstract void onColorSelected(ColorBean colorbean);
    }

    class ColorViewHolder
    {

        TextView label;
    }

}
