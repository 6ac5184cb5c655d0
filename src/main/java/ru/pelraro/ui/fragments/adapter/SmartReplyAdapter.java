package ru.pelraro.ui.fragments.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The smart-reply chips: one per suggested reply.
 */
public class SmartReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> replies;

    public SmartReplyAdapter(List<String> replies, AdapterHelper<?> helper) {
        this.replies = new ArrayList<>(replies);
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(replies.get(position));
    }
}
