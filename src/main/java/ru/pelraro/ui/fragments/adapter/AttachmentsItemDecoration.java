/*
 * An item decoration for the attachments row that takes an activity and adds no offsets or drawing
 * of its own.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

public class AttachmentsItemDecoration extends RecyclerView.ItemDecoration {
    public AttachmentsItemDecoration(FragmentActivity fragmentActivity) {
    }
}
