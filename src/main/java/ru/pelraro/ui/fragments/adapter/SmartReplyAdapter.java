/*
 * Shows each suggested reply as a bare TextView chip and passes a tapped chip's position and text
 * to the helper, which reports the pick and acts on it. The adapter holds its own copy of the
 * replies, so the chips and their count stay fixed for its whole life.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The smart-reply chips: one per suggested reply; a tap goes to the helper.
 */
public class SmartReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> replies;
    private final AdapterHelper<?> helper;

    public SmartReplyAdapter(List<String> replies, AdapterHelper<?> helper) {
        // A copy, so later changes to the caller's list never reach the chips and getItemCount
        // stays in step with what onBindViewHolder reads.
        this.replies = new ArrayList<>(replies);
        this.helper = helper;
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; every
        // viewType gets the same plain TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(replies.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, so a holder reused for
                // another row reports that row's text.
                int at = holder.getAdapterPosition();
                helper.onReplyClicked(at, replies.get(at));
            }
        });
    }
}
