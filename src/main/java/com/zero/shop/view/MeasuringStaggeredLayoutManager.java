/*
 * Measures every adapter item in onMeasure so a staggered grid can size itself to fit its content.
 * Each item is measured against a span-sized spec and added to whichever span is currently
 * shortest. The longest span becomes the size along the scroll axis, and the cross axis comes from
 * the parent's spec.
 */
package com.zero.shop.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

// 测量全部子项，使瀑布流列表可以包裹内容高度
public class MeasuringStaggeredLayoutManager extends StaggeredGridLayoutManager {

    /**
     * Running total for each span along the scroll direction; rebuilt on every measure pass.
     */
    private int[] spanHeights;
    /**
     * Reused output of measureChild: index 0 is the width and index 1 the height, margins
     * included.
     */
    private int[] measuredSizes = new int[2];

    public MeasuringStaggeredLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        int width = 0;
        int height = 0;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);


        int itemCount = getItemCount();

        spanHeights = new int[getSpanCount()];

        // 纵向时子项宽为列宽，横向时子项高为行高
        int childWidthSpec = getOrientation() == VERTICAL
                ? View.MeasureSpec.makeMeasureSpec(widthSize / getSpanCount(), widthMode)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int childHeightSpec = getOrientation() == VERTICAL
                ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(heightSize / getSpanCount(), heightMode);
        // Example with 2 vertical spans and item heights 100, 50 and 70: 100 goes to span 0, 50 to
        // span 1, and 70 to the shorter span 1. That gives totals of 100 and 120 and a height of
        // 120. A 1080 px width gives each column a 540 px spec.
        for (int i = 0; i < itemCount; i++) {
            measureChild(recycler, i, childWidthSpec, childHeightSpec, measuredSizes);

            if (getOrientation() == VERTICAL) {
                spanHeights[findMinSpanIndex(spanHeights)] += measuredSizes[1];
            } else {
                spanHeights[findMinSpanIndex(spanHeights)] += measuredSizes[0];
            }
        }

        // With no items every total is 0, so the scroll-axis size is 0 unless the parent's spec
        // fixes it.
        if (getOrientation() == VERTICAL) {
            height = findMaxSpan(spanHeights);
        } else {
            width = findMaxSpan(spanHeights);
        }

        // EXACTLY uses the parent width. AT_MOST uses it only for vertical grids, so a horizontal
        // grid keeps its summed width even past the limit. UNSPECIFIED keeps the computed value.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;

            case View.MeasureSpec.AT_MOST:
                // 纵向时宽度不由子项累加，取可用宽度
                if (getOrientation() == VERTICAL) {
                    width = widthSize;
                }

            case View.MeasureSpec.UNSPECIFIED:
        }

        // Mirrors the width rules: under AT_MOST a horizontal grid takes the available height,
        // while a vertical one keeps its longest span.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;

            case View.MeasureSpec.AT_MOST:
                // 横向时高度不由子项累加，取可用高度
                if (getOrientation() == HORIZONTAL) {
                    height = heightSize;
                }

            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);

    }

    /**
     * A position past the item count leaves measuredDimens unchanged.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimens) {
        if (position >= getItemCount())
            return;
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                // getChildMeasureSpec subtracts the manager's padding and combines the spec with
                // the child's own width or height parameter.
                final int horizontalPadding = this.getPaddingLeft() + this.getPaddingRight();
                final int verticalPadding = this.getPaddingTop() + this.getPaddingBottom();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        horizontalPadding, p.width);

                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        verticalPadding, p.height);


                view.measure(childWidthSpec, childHeightSpec);

                int width = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                int height = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;

                measuredDimens[0] = width;
                measuredDimens[1] = height;

                // The view is handed back so the recycler can reuse it in the real layout.
                recycler.recycleView(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private int findMaxSpan(int[] heights) {
        int max = heights[0];

        for (int item : heights) {
            if (item > max) {
                max = item;
            }
        }

        return max;
    }

    /**
     * The strict comparison keeps the lowest index on ties, so spans of equal length are filled in
     * index order.
     */
    private int findMinSpanIndex(int[] heights) {
        int min = heights[0];
        int minIndex = 0;

        for (int i = 0; i < heights.length; i++) {
            int item = heights[i];
            if (item < min) {
                min = item;
                minIndex = i;
            }

        }

        return minIndex;
    }
}
