package ru.pelraro.ui.fragments.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SmartReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SmartReplyAdapter(List<String> list, AdapterHelper<?> helper) {
    }
}
