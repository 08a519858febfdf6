/*
 * Closes the detail activity held by its callback when run; it is posted with a 500 ms delay after
 * an item is reported removed.
 */
package com.zero.shop.activity;

class NiceGoodDetailFinishTask implements Runnable {
    final NiceGoodDetailCallback detailCallback;

    NiceGoodDetailFinishTask(NiceGoodDetailCallback niceGoodDetailCallback) {
        this.detailCallback = niceGoodDetailCallback;
    }

    public void run() {
        this.detailCallback.activity.finish();
    }
}
