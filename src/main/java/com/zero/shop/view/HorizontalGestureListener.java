/*
 * Turns gestures on a HorizontalListView into scrolling and item callbacks. Down and fling go
 * straight to the view. Scrolling shifts the target offset nextX and asks for a layout. Taps and
 * long presses are hit-tested against the visible children in screen coordinates to report an
 * adapter position.
 */
package com.zero.shop.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        return listView.onFling(e1, e2, velocityX, velocityY);

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        // Locked on the list view, the same lock the data observer takes when flagging changes.
        // distanceX is the previous x minus the current x, so a 30 px drag to the left adds 30.
        synchronized (listView) {
            listView.nextX += (int) distanceX;
        }
        // The new offset is applied only in the next layout pass.
        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        int childCount = listView.getChildCount();
        // Only the first child that contains the touch is reported; the loop then stops.
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isTouchInView(e, child)) {
                if (listView.itemClickListener != null) {
                    // Child i maps to adapter position leftViewIndex + 1 + i, so with
                    // leftViewIndex at -1 the first visible child is position 0.
                    listView.itemClickListener.onItemClick(listView, child, listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                if (listView.itemSelectedListener != null) {
                    listView.itemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                break;
            }
        }
        // Returns true even when no child was hit, so the tap is always consumed.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (isTouchInView(e, child)) {
                if (listView.itemLongClickListener != null) {
                    listView.itemLongClickListener.onItemLongClick(listView, child, listView.leftViewIndex + 1 + i,
                            listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
                }
                break;
            }
        }
    }

    /**
     * Both sides are in screen coordinates: getLocationOnScreen for the child and the raw event
     * position for the touch. A child at x 100 with width 200 covers 100 up to, but not including,
     * 300.
     */
    private boolean isTouchInView(MotionEvent e, View child) {
        Rect viewRect = new Rect();
        int[] childPosition = new int[2];
        child.getLocationOnScreen(childPosition);
        int left = childPosition[0];
        int right = left + child.getWidth();
        int top = childPosition[1];
        int bottom = top + child.getHeight();
        viewRect.set(left, top, right, bottom);
        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }
}
