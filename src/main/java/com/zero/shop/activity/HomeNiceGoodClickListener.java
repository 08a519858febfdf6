/*
 * Opens NiceGoodDetailActivity with outer.pendingCount as the "recid" extra, the item id chosen by
 * HomeRecommendCallback, then dismisses signOutDialog.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

class HomeNiceGoodClickListener implements View.OnClickListener {

    final HomeActivity outer;

    HomeNiceGoodClickListener(HomeActivity activity)
    {
        outer = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer, NiceGoodDetailActivity.class);
        intent.putExtra("recid", outer.pendingCount);
        outer.startActivity(intent);
        outer.signOutDialog.dismiss();
    }
}
