/*
 * A ScrollView that lets nested ListViews keep a vertical drag while they can still scroll in that
 * direction. Each layout pass rebuilds the list of ListViews under the single child, each draw
 * records this view's window position, and dispatchTouchEvent records the drag direction from the
 * down and move points. onInterceptTouchEvent combines those three pieces of state: if the touch
 * lands on a ListView that is not at the end it is moving toward, the scroll view declines to
 * intercept and the list scrolls itself.
 */
package com.zero.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class VerticalScrollView1 extends ScrollView {
    
    private static final int DIRECTION_UP = 0;
    private static final int DIRECTION_DOWN = 1;
    
    /**
     * Raw list of ListViews found by collectListViews, cleared and refilled on every onLayout.
     */
    private List nestedListViews = new ArrayList();
    private int top;
    private int left;
    /**
     * This view's position in its window, refreshed in onDraw and added to local touch coordinates
     * to turn them into window coordinates.
     */
    private int[] windowLocation = {0 , 0};
    
    private int downY = 0;
    private int moveY = 0;
    private int direction;
    
    public VerticalScrollView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        
        switch(ev.getAction()){
        case MotionEvent.ACTION_DOWN:
            downY = (int)ev.getY();
            break;
        case MotionEvent.ACTION_UP:
            break;
        case MotionEvent.ACTION_MOVE:
            moveY = (int)ev.getY();
            // A finger moving down or not at all counts as DIRECTION_DOWN; e.g. down at y 100 and
            // move at 80 gives -20, so DIRECTION_UP.
            if(moveY - downY >= 0){
                direction = DIRECTION_DOWN;
            }else 
                direction = DIRECTION_UP;
            break;
        }
        
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int)ev.getX() + windowLocation[0];
        int y = (int)ev.getY() + windowLocation[1];
        
        // 触摸点在一个还能继续滚动的ListView上
        boolean onList = false;
        for(int i = 0 ; i < nestedListViews.size() ; i ++){
            ListView lv = (ListView) nestedListViews.get(i);
            
            int[] ld = new int[2];
            lv.getLocationInWindow(ld);
            int lvw = lv.getWidth();
            int lvh = lv.getHeight();
            
            // Both the touch point and the list bounds are in window coordinates.
            if( x < ld[0] || x > (ld[0] + lvw)
                    || y < ld[1] || y > ld[1] + lvh){
                continue;
            }
            // Dragging up with the last item visible, or down with the first item visible, means
            // the list sits at that end, so the scroll view may take the gesture.
            if((lv.getLastVisiblePosition() == lv.getCount()-1 && direction == DIRECTION_UP) ||
                    (lv.getFirstVisiblePosition() == 0 && direction == DIRECTION_DOWN)){
                onList = false;
            }else{
                onList = true;
            }
            // Only the first list that contains the touch point decides the result.
            break;
        }
        
        // 交给ListView自己处理滚动
        if(onList)
            return false;
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
    
    /**
     * Descends through ViewGroups only; a ListView is recorded but its rows are not searched, and
     * plain Views are ignored.
     */
    private void collectListViews(View child){
        if(child instanceof ViewGroup){
            int childCount = ((ViewGroup)child).getChildCount();
            for(int i = 0 ; i < childCount ; i ++){
                if(!(child instanceof ListView)){
                    collectListViews(((ViewGroup)child).getChildAt(i));
                }
            }
            if(child instanceof ListView){
                nestedListViews.add((ListView)child);
            }
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        top = getTop();
        left = getLeft();
        
        int[] r = windowLocation;
        getLocationInWindow(r);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(getChildCount() != 1){
        }
        nestedListViews.clear();
        // Only the first child is searched; with no child getChildAt returns null, which fails the
        // ViewGroup check and adds nothing.
        collectListViews(getChildAt(0));
    }
}
