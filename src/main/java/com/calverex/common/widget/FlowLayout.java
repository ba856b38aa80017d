/*
 * ViewGroup that places children left to right and wraps to a new line when the next child, with
 * its margins, would pass the inner width. onMeasure runs this wrapping to size the group from the
 * widest line and the sum of line heights. onLayout runs it again against the final width, records
 * each line's views and height, then positions the children line by line. The casts to
 * MarginLayoutParams rely on the two generate methods.
 */
package com.calverex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签控件
 */

public class FlowLayout extends ViewGroup {

    /**
     * Rebuilt on every onLayout and read only there. lineHeights at index i is the tallest child
     * of lines at index i, margins included.
     */
    private List<List<View>> lines = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        // With no children the loop never runs, and the wrap_content size is just the padding.
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // measureChild subtracts the group's padding but not the child's margins, and it does
            // not narrow the child to the space left on its line.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //子View占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            //子View占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;
            //换行
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                //对比得到最大宽度
                width = Math.max(width, lineWidth);
                //重置lineWidth
                lineWidth = childWidth;
                //记录行高
                height += lineHeight;
                // The overflowing child opens the next line. A first child wider than the inner
                // width wraps with lineHeight 0, adding nothing to height, so it sits alone on its
                // line.
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            //处理最后一个子View
            if (i == cCount - 1) {
                // Closes the final line, which no later overflow would add. Example with inner
                // width 100 and children 40, 40 and 40 wide, 20, 30 and 25 tall: the third
                // overflows at 120 and adds 30, then this step gives width 80 and height 55.
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

        }

        // EXACTLY takes the parent's size as given. Any other mode uses the content size plus
        // padding.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : width + getPaddingLeft() +
                        getPaddingRight(),
                heightMode == MeasureSpec.EXACTLY ? heightSize : height + getPaddingTop() +
                        getPaddingBottom());

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared first because onLayout can run many times, and the lists would otherwise keep
        // earlier lines.
        lines.clear();
        lineHeights.clear();

        // Uses the final width, which can differ from the size used while measuring, so line
        // breaks are recomputed here.
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<>();

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin
                    > width - getPaddingLeft() - getPaddingRight()) {
                // A child that overflows closes the current line. If the very first child is wider
                // than the inner width, this adds an empty line of height 0, which does not shift
                // later lines.
                lineHeights.add(lineHeight);
                lines.add(lineViews);
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<>();
            }
            // Runs for the overflowing child too, so it becomes the first entry of the new line.
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // The last line is never closed inside the loop, so it is added here. With no children
        // this adds one empty line.
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineCount = lines.size();
        for (int i = 0; i < lineCount; i++) {
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children were counted when splitting lines above, but they are not placed
                // and do not advance left.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // Each child sits inside its margins at the top of its line, so shorter children
                // are top-aligned in a taller line.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left = left + lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            }
            left = getPaddingLeft();
            // The next line starts below the tallest child of this one, margins included.
            top = top + lineHeight;
        }


    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets margin attributes on XML children be read, as the casts in onMeasure and onLayout
        // need.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used for children added in code without params, so they also get MarginLayoutParams,
        // with no margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


}
