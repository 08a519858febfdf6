/*
 * Forwards a click on the tab's container to the tab's onTabClickListner, passing the tab itself,
 * unless the tab is already selected or has no listener.
 */
package com.zero.shop.view;

import android.view.View;

/** 监听Tab项是否按下的Listener */
class TabClickListener implements View.OnClickListener {

    final Tab tab;
    
    TabClickListener(final Tab tab) {
        super();
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        if (!tab.haveSelected){
            if(tab.onTabClickListner != null)
                tab.onTabClickListner.onTabClick(tab.self);
        }
    }
}
