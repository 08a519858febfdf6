/*
 * Holds the views of one goods cell in the home list and sizes its image as a square. The caller
 * fills in the image, name and prices; this holder only finds the views and sets the image size.
 */
package com.zero.shop.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.shop.R;
import com.zero.shop.tool.DensityUtil;

public class GoodViewHolder extends RecyclerView.ViewHolder {
    public ImageView goodImage;
    public TextView goodName;
    public TextView goodPrice;
    public TextView marketPrice;
    public TextView priceAfter;


    private Activity activity;




    public GoodViewHolder(View v, Activity act) {
        super(v);
        // The activity is stored before bindViews because the size calculation there needs it.
        this.activity = act;
        bindViews(v);
    }


    private void bindViews(View v) {
        goodImage = (ImageView) v.findViewById(R.id.good_image_iv);
        goodName = (TextView) v.findViewById(R.id.good_name_tv);
        goodPrice = (TextView) v.findViewById(R.id.good_price_tv);
        marketPrice = (TextView) v.findViewById(R.id.market_price_tv);
        priceAfter = (TextView) v.findViewById(R.id.good_price_after_tv);


        // Width and height both come from DensityUtil.getItemSize, so the image is always square.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.getItemSize(activity), DensityUtil.getItemSize(activity));
        goodImage.setLayoutParams(lp);


    }




}
