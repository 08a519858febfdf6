/*
 * Finds a section's header image, its see-more image and its goods grid, and exposes them as
 * public fields for the caller to fill; it sets no content or listeners itself.
 */
package com.zero.shop.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zero.shop.R;
import com.zero.shop.view.MyGridView;

public class SectionViewHolder extends RecyclerView.ViewHolder {
    public ImageView contentImage;
    public ImageView seeMoreImage;
    public MyGridView gridView;





    public SectionViewHolder(View v) {
        super(v);
        bindViews(v);
    }


    private void bindViews(View v) {
        contentImage = (ImageView) v.findViewById(R.id.content_iv);
        seeMoreImage = (ImageView) v.findViewById(R.id.see_more_iv);
        gridView = (MyGridView) v.findViewById(R.id.hf_gv);

    }

}
