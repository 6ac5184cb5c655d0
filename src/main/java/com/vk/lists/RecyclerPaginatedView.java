/*
 * A paginated view whose list is a RecyclerView filling the frame. The list is inserted at index
 * 0, so the progress bar and message added by the superclass draw above it. The class exposes the
 * RecyclerView and its adapter, and sets a linear layout manager through LayoutManagerBuilder. The
 * pull-to-refresh flag is only stored and read back.
 */
package com.vk.lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView with the loading, empty and error states of {@link AbstractPaginatedView}. */
public class RecyclerPaginatedView extends AbstractPaginatedView {
    private final RecyclerView recyclerView;
    private boolean swipeRefreshEnabled = true;

    public RecyclerPaginatedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // Index 0 puts the list first in drawing order, beneath the overlays. MATCH_PARENT makes
        // it fill the frame.
        addView(recyclerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected View getListView() {
        return recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The layout type is not consulted. buildAndSet() must be called on the result, because a
     * RecyclerView lays out no items without a layout manager and the pagination scroll check
     * needs a LinearLayoutManager.
     */
    public LayoutManagerBuilder initLayoutManager(LayoutType type) {
        return new LayoutManagerBuilder();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    /** Pull to refresh: this view has none, so the flag is only kept. */
    public void setSwipeRefreshEnabled(boolean enabled) {
        swipeRefreshEnabled = enabled;
    }

    public boolean getSwipeRefreshEnabled() {
        return swipeRefreshEnabled;
    }

    public class LayoutManagerBuilder {
        /**
         * An inner class, so it reaches the enclosing view's recyclerView and context.
         */
        public void buildAndSet() {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }
}
