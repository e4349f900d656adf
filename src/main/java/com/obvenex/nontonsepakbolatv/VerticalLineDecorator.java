/*
 * Separates RecyclerView rows with light grey bars: getItemOffsets reserves height pixels above
 * every row except adapter position 0, and onDraw paints a bar into the gap above each attached
 * child after the first, from the parent's left padding to its right padding.
 */
package com.obvenex.nontonsepakbolatv;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of the given height in pixels between the rows of a RecyclerView.
 */
public class VerticalLineDecorator extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public VerticalLineDecorator(int height) {
        this.height = height;
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view being removed, getChildAdapterPosition returns RecyclerView.NO_POSITION (-1),
        // so no gap is added for it.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft(), child.getTop() - height, parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
        }
    }
}
