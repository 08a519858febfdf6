/*
 * Drives a RecyclerView whose first row is a category grid built from the recommends given at
 * construction; the other rows are sections taken from setContents. Each section row shows its
 * first recommend as a banner image and the rest in a one-row horizontal GridView filled by
 * GoodGridAdapter, ending in a "see more" cell. Tapping a banner calls openRecommend, which picks
 * a web page, a recommend list, a category or a single product from the recommend's object string.
 * The category route queries ApiClient and lets DisContentCallback open the category screen.
 */
package com.zero.shop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zero.shop.R;
import com.zero.shop.activity.NiceGoodDetailActivity;
import com.zero.shop.activity.RecommendGoodsActivity;
import com.zero.shop.activity.WebActivity;
import com.zero.shop.api.ApiClient;
import com.zero.shop.bean.DisContentBean;
import com.zero.shop.bean.RecommendBean;
import com.zero.shop.home.RecommendGridViewHolder;
import com.zero.shop.home.SectionViewHolder;
import com.zero.shop.main.App;

import java.util.ArrayList;
import java.util.List;

public class DisContentAdapter extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> {


    /**
     * Position 0 always uses the category type, and every later position uses the content type.
     */
    private static final int VIEW_TYPE_CATEGORY = 1;
    private static final int VIEW_TYPE_CONTENT = 2;


    private List<DisContentBean> contents = new ArrayList<>();
    private List<RecommendBean> recommends = new ArrayList<>();
    /**
     * Package-private so DisContentCallback can start activities through it.
     */
    Activity activity;

    public DisContentAdapter(Activity activity, List<RecommendBean> recommends) {
        this.activity = activity;
        this.recommends = recommends;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_CATEGORY : VIEW_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // The count equals the contents size, so the category header at position 0 takes the slot
        // of the first contents entry, which is never bound as a section.
        return contents != null ? contents.size() : 0;
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {


        // Only section rows are bound here; the category header receives its data in its
        // constructor.
        if (holder instanceof SectionViewHolder) {
            List<RecommendBean> list = contents.get(position).getContentList();
            // A section needs a banner plus at least one product; a smaller list leaves the row as
            // it is.
            if (list == null || list.size() <= 1) {
                return;
            }
            RecommendBean header = list.get(0);
            ImageLoader.getInstance().displayImage(header.getImage(), ((SectionViewHolder) holder).contentImage, App.getInstance().getImageOptions());
            ((SectionViewHolder) holder).contentImage.setOnClickListener(new ContentClickListener(this, header));

            // Drops the banner so only the products fill the grid.
            list = list.subList(1, list.size());
            // subList is a view backed by the section's own list, so the null added below also
            // lands in that list. This last-item check keeps a rebind from adding a second null.
            if (list.get(list.size() - 1) != null) {
                list.add(list.size(), null);// 这里添加一个null表示查看更多的按钮
            }
            int count = list.size();
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            float scale = dm.density;

            // Each column is 105 dp converted to pixels with the screen density, and the grid adds
            // 18 px. With 4 cells at density 2.0, the grid is 4*105*2+18 = 858 px wide with 210 px
            // columns, all in a single row.
            int width = (int) (count * 105 * scale + 18);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            ((SectionViewHolder) holder).gridView.setLayoutParams(params);
            ((SectionViewHolder) holder).gridView.setColumnWidth((int) (105 * scale));
            ((SectionViewHolder) holder).gridView.setStretchMode(GridView.NO_STRETCH);
            ((SectionViewHolder) holder).gridView.setNumColumns(count);
            // The banner recommend goes to the grid adapter so its "see more" cell can open the
            // same target.
            GoodGridAdapter adapter = new GoodGridAdapter(activity, header);
            adapter.setItems(list);
            ((SectionViewHolder) holder).gridView.setAdapter(adapter);
        }


    }

    /**
     * Returns null only for an unknown view type, which getItemViewType never yields.
     */
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        android.support.v7.widget.RecyclerView.ViewHolder holder = null;

        if (viewType == VIEW_TYPE_CATEGORY) {
            View header = LayoutInflater.from(activity).inflate(R.layout.item_disfragment_category_nice, null);
            holder = new RecommendGridViewHolder(header, recommends, activity);

        } else if (viewType == VIEW_TYPE_CONTENT) {
            View categoryFrame = LayoutInflater.from(activity).inflate(R.layout.item_disfragment_content, null);
            holder = new SectionViewHolder(categoryFrame);
        }
        return holder;
    }

    /**
     * 更新列表数据并刷新显示
     */
    public void setContents(List<DisContentBean> contents) {
        // Replaces the list reference and redraws every row; passing null shows no rows.
        this.contents = contents;
        this.notifyDataSetChanged();
    }

     /**
      * The checks run in this order. An object containing "http" always opens the web page, even
      * if it also has "," or "|", and one with "," goes to the recommend list before the "|" form
      * is tried. An empty object does nothing.
      */
     void openRecommend(RecommendBean bean) {
        String object = bean.getRecObject();
        if (TextUtils.isEmpty(object)) {
            return;
        }
        if (object.contains("http")) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", bean.getRecObject());
            String title = bean.getName();
            // For a web target, a name like "Sale|x" sends "Sale" as the title and a name without
            // "|" is sent whole. "Sale|" splits into a single part and sends no title.
            if (title.contains("|")) {
                String[] array = title.split("\\|");
                if (array.length > 1)
                    intent.putExtra("title", array[0]);
            } else {
                intent.putExtra("title", title);
            }
            activity.startActivity(intent);

        }

        else if(object.contains(","))
        {
            Intent intent = new Intent(activity, RecommendGoodsActivity.class);
            // The whole comma-separated string is passed on for the recommend list screen to read.
            intent.putExtra("recids", object);
            String title = bean.getName();
            if(!TextUtils.isEmpty(title))
            {
                intent.putExtra("title", title);
            }
            activity.startActivity(intent);
        }
        else if(bean.getRecObject().contains("|"))
        {
            // "Shoes|12" requests category "Shoes" with id 12, named after the recommend's name up
            // to its first "|". A non-numeric id makes parseInt throw, and an empty title or a
            // non-positive id sends nothing.
            String args[] = bean.getRecObject().split("\\|");
            String name = bean.getName();
            if(name.contains("|"))
                name = name.split("\\|")[0];
            if(args != null && args.length > 1)
            {
                String cateTitle = args[0];
                int id = Integer.parseInt(args[1]);
                if(!TextUtils.isEmpty(cateTitle) && id > 0)
                    requestCateGoods(cateTitle, id, name);
            }
        }
        else {
            // Any other object must be a plain product id; a non-numeric one makes parseInt throw.
            int recid = Integer.parseInt(object);
            Intent intent = new Intent(activity, NiceGoodDetailActivity.class);
            intent.putExtra("recid", recid);
            activity.startActivity(intent);
        }

    }

    private void requestCateGoods(String cateTitle, int cid, String cateName)
    {
        // The reply arrives in DisContentCallback, which carries the id and name used to pick and
        // label the category.
        ApiClient.getInstance().selectItemCId(cateTitle, new DisContentCallback(this, cid, cateName));
    }
}
