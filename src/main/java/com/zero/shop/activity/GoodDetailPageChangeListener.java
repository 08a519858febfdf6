/*
 * Keeps the indicator dots of the detail image pager in step with the selected page. On each
 * selection it rewrites outer.pointStates so only the selected index holds 1 and every other entry
 * holds 0. It then notifies pointAdapter so the dots redraw.
 */
package com.zero.shop.activity;

import android.support.v4.view.ViewPager;

class GoodDetailPageChangeListener implements ViewPager.OnPageChangeListener
{
	final GoodDetailActivity outer;
	
	GoodDetailPageChangeListener(GoodDetailActivity activity)
	{
		outer = activity;
	}
	
	@Override
    public void onPageScrollStateChanged(int state)
    {

    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }
    
    @Override
    public void onPageSelected(int index)
    {
        // If index is outside the array, no entry becomes 1. For example, with 3 states and index
        // 3, all three are set to 0.
        for (int j = 0; j < outer.pointStates.length; j++)
        {
            if (j == index )
            {
                outer.pointStates[index] = 1;
            } else {
                outer.pointStates[j] = 0;
            }
        }
        outer.pointAdapter.notifyDataSetChanged();
    }
}
