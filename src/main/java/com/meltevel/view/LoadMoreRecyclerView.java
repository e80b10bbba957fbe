/*
 * Adds nothing to RecyclerView but two constructors; the one taking AttributeSet lets layouts
 * declare it by its full class name.
 */
package com.meltevel.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The list of the available-balance screen; a plain RecyclerView.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
