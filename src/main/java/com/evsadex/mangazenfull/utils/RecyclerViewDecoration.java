/*
 * Adds the same gap around each RecyclerView item, resolved to pixels once in the constructor.
 */
package com.evsadex.mangazenfull.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Offsets every item on all four sides by the given dimension resource. */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    private final int itemOffset;

    public RecyclerViewDecoration(Context context, int itemOffsetId) {
        // Converted to whole pixels for the current screen density, so it is not recomputed on
        // each layout.
        itemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied to both sides of every item, so neighbours end up two offsets apart while the
        // list edges get one. A 4dp dimension gives 8dp between cells.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
    }
}
