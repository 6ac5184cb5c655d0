/*
 * Puts the same fixed space around every smart-reply chip.
 */
package ru.pelraro.ui.fragments.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around each smart-reply chip.
 */
public class SmartReplyItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public SmartReplyItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // All four sides get the offsets, so neighbours end up twice as far apart: horizontal 8
        // and vertical 4 give 16 between chips and 8 between rows.
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
