/*
 * Requests a new layout of the horizontal list view when run.
 */
package com.zero.shop.view;

class LayoutRunnable implements Runnable {
    final HorizontalListView listView;

    LayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
