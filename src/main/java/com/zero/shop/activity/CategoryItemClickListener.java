/*
 * Opens CateGoodsActivity when a filled cell of the sub-category grid is tapped, handing over the
 * selected category name, the tapped position and the sub-category list with its null padding
 * cells removed.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zero.shop.bean.CateLeftBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchCategoryActivity activity;

	CategoryItemClickListener(SearchCategoryActivity searchCategoryActivity) {
		this.activity = searchCategoryActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (TextUtils.isEmpty(activity.selectedCategory)
				|| activity.subCategories == null
				|| activity.subCategories.size() <= 0) {
			return;
		}
		List<CateLeftBean> mSubCategories = new ArrayList<>();
		for (CateLeftBean bean : activity.subCategories) {
			if (bean != null)
				mSubCategories.add(bean);
		}
		// Padding cells are null, so taps on them do nothing.
		if (activity.subCategories.get(position) != null) {
			Intent intent = new Intent(activity, CateGoodsActivity.class);
			intent.putExtra("selected_cate_name", activity.selectedCategory);
			// position counts cells of the padded grid; CategoryCallback appends its padding nulls
			// after the real items, so position also indexes the filtered list.
			intent.putExtra("selected_goods_position", position);
			intent.putExtra("selected_goods_list", (Serializable) mSubCategories);
			activity.startActivity(intent);
		}
	}
}
