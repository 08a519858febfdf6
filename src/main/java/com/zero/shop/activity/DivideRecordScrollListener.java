/*
 * Triggers loading the next page of split records when the list is scrolled to the bottom and then
 * comes to rest.
 */
package com.zero.shop.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class DivideRecordScrollListener implements OnScrollListener{
   final DivideRecordActivity activity;
   /**
    * Set once the bottom has been reached, and cleared when the list goes idle, so each load waits
    * for scrolling to stop.
    */
   boolean loadPending ;
   DivideRecordScrollListener(DivideRecordActivity rootActivity) {
		super();
		this.activity = rootActivity;
		loadPending = false;
   }
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// For example, with page 1 shown and the bottom reached, idling moves page to 2 and calls
		// loadRecords, as long as loading is still true.
		if(loadPending && scrollState == OnScrollListener.SCROLL_STATE_IDLE){
			activity.footLoadingText.setVisibility(View.GONE);
			activity.footLoadingLayout.setVisibility(View.VISIBLE);
			loadPending = false;
			activity. page++;
			if (activity.loading) {
				activity.loadRecords();
			}
			
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// Needs at least 11 items, with the last one visible and loading still true. Shorter lists
		// never page.
		if(totalItemCount >= 11 && (firstVisibleItem + visibleItemCount == totalItemCount) && activity.loading){
			activity.footerView.setVisibility(View.VISIBLE);
			loadPending = true;
		}
	}

}
