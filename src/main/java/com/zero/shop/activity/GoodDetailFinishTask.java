/*
 * Runnable posted by GoodDetailInfoCallback that closes the detail activity, reached through the
 * callback's own outer field.
 */
package com.zero.shop.activity;

class GoodDetailFinishTask implements Runnable {

    final GoodDetailInfoCallback outer;

    GoodDetailFinishTask(GoodDetailInfoCallback callback)
    {
        outer = callback;
    }

    @Override
    public void run()
    {
        outer.outer.finish();
    }

}
