// Stand-in for the StickyDecoration library, which no registry serves: a RecyclerView decoration that draws
// each group's title on a coloured band above the group's first row and keeps the title of the group at the
// top of the list stuck there, pushed up by the next group's band. Rows whose title is null get no band.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final com.gavin.com.library.a.a listener;
    private final int groupHeight;
    private final int dividerHeight;
    private final int textLeft;
    private final boolean rowDivider;
    private final Paint groupPaint = new Paint();
    private final Paint dividerPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private StickyDecoration(a builder) {
        DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        listener = builder.listener;
        rowDivider = builder.rowDivider;
        groupHeight = (int) (30 * metrics.density);
        dividerHeight = Math.max(1, (int) (0.5f * metrics.density));
        textLeft = (int) (10 * metrics.density);
        groupPaint.setColor(builder.groupBackground);
        dividerPaint.setColor(builder.dividerColor);
        textPaint.setColor(builder.textColor);
        textPaint.setTextSize(14 * metrics.scaledDensity);
    }

    private String title(int position, RecyclerView.State state) {
        if (position < 0 || position >= state.getItemCount()) {
            return null;
        }
        return listener.a(position);
    }

    private boolean isFirstInGroup(int position, RecyclerView.State state) {
        String title = title(position, state);
        if (title == null) {
            return false;
        }
        return position == 0 || !title.equals(title(position - 1, state));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (isFirstInGroup(position, state)) {
            outRect.top = groupHeight;
        } else if (rowDivider) {
            outRect.top = dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!rowDivider) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > 0 && !isFirstInGroup(position, state)) {
                c.drawRect(left, child.getTop() - dividerHeight, right, child.getTop(), dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String title = title(position, state);
            if (title == null) {
                continue;
            }
            if (i == 0) {
                // The top group's band stays at the top until the next group's band pushes it up.
                int bottom = Math.max(top + groupHeight, child.getTop());
                if (isFirstInGroup(position + 1, state) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
                drawGroup(c, title, left, right, bottom);
            } else if (isFirstInGroup(position, state)) {
                drawGroup(c, title, left, right, child.getTop());
            }
        }
    }

    private void drawGroup(Canvas c, String title, int left, int right, int bottom) {
        c.drawRect(left, bottom - groupHeight, right, bottom, groupPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = bottom - groupHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(title, left + textLeft, baseline, textPaint);
    }

    /** Builder. */
    public static class a {
        private final com.gavin.com.library.a.a listener;
        private int groupBackground = 0xfff5f5f5;
        private int textColor = 0xff000000;
        private int dividerColor = 0xffcccccc;
        private boolean rowDivider;

        private a(com.gavin.com.library.a.a listener) {
            this.listener = listener;
        }

        public static a a(com.gavin.com.library.a.a listener) {
            return new a(listener);
        }

        /** Background colour of a group's title band. */
        public a a(int groupBackground) {
            this.groupBackground = groupBackground;
            return this;
        }

        /** Colour of a group's title text. */
        public a b(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Colour of the thin divider between rows of one group. */
        public a c(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** Whether rows inside a group are parted by a thin divider. */
        public a a(boolean rowDivider) {
            this.rowDivider = rowDivider;
            return this;
        }

        public StickyDecoration a() {
            return new StickyDecoration(this);
        }
    }
}
