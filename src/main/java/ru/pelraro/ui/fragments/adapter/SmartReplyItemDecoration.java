package ru.pelraro.ui.fragments.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class SmartReplyItemDecoration extends RecyclerView.ItemDecoration {
    public SmartReplyItemDecoration(int a0, int b1) {
    }
}
