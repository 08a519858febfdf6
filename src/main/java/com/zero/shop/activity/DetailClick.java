/*
 * Opens the group-buy detail screen for the item shown on the result screen. The item id is passed
 * under "pintuan_item_id" as a string, the same form the web view client uses for this key.
 */
package com.zero.shop.activity;

import android.content.Intent;
import android.view.View;

class DetailClick implements View.OnClickListener {
    final PinTuanResultActivity activity;

    DetailClick(PinTuanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PinTuanDetailActiivity.class);
        intent.putExtra("pintuan_item_id", activity.resultBean.getItemId() + "");
        activity.startActivity(intent);
    }
}
