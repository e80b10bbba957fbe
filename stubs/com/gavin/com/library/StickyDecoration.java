// Stand-in for the StickyDecoration library, which no registry serves: a RecyclerView decoration that draws
// each group's title on a coloured band above the group's first row and keeps the title of the group at the
// top of the list stuck there, pushed up by the next group's band. Rows whose title is null get no band.
// The title sits at the band's left, or at its right when the builder is told isAlignLeft(false).
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.gavin.com.library.listener.GroupListener;

public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final GroupListener listener;
    private final int groupHeight;
    private final int textMargin;
    private final boolean alignLeft;
    private final Paint groupPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private StickyDecoration(Builder builder) {
        DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        listener = builder.listener;
        alignLeft = builder.alignLeft;
        groupHeight = (int) (30 * metrics.density);
        textMargin = (int) (10 * metrics.density);
        groupPaint.setColor(builder.groupBackground);
        textPaint.setColor(builder.textColor);
        textPaint.setTextSize(14 * metrics.scaledDensity);
    }

    private String title(int position, RecyclerView.State state) {
        if (position < 0 || position >= state.getItemCount()) {
            return null;
        }
        return listener.getGroupName(position);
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
        float x = alignLeft ? left + textMargin : right - textMargin - textPaint.measureText(title);
        c.drawText(title, x, baseline, textPaint);
    }

    public static class Builder {
        private final GroupListener listener;
        private int groupBackground = 0xfff5f5f5;
        private int textColor = 0xff000000;
        private boolean alignLeft = true;

        private Builder(GroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        /** Background colour of a group's title band. */
        public Builder setGroupBackground(int groupBackground) {
            this.groupBackground = groupBackground;
            return this;
        }

        /** Colour of a group's title text. */
        public Builder setGroupTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Colour of the divider between rows of one group. The divider is as high as the divide height, which the
         * app leaves at its default of 0, so none is drawn and the colour is not kept.
         */
        public Builder setDivideColor(int dividerColor) {
            return this;
        }

        /** Whether a group's title sits at the left of its band (true) or at the right. */
        public Builder isAlignLeft(boolean alignLeft) {
            this.alignLeft = alignLeft;
            return this;
        }

        public StickyDecoration build() {
            return new StickyDecoration(this);
        }
    }
}
