/*
 * Opens NiceGoodDetailActivity for the item id that HomeRecommendCallback stored in
 * outer.pendingCount, passed as the "recid" extra. It then dismisses signOutDialog.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

class HomeDetailClickListener implements View.OnClickListener {

    final HomeActivity outer;

    HomeDetailClickListener(HomeActivity activity)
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
