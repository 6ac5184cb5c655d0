/*
 * Keeps its own list of mixed items (AttachInformation entries, money-transfer view models or any
 * other objects) and shows each in a plain padded TextView. Named attachments show their name;
 * other items show String.valueOf of the item. Click handlers are set again on every bind and read
 * the holder's position only at tap time, so a tap reports the row the cell shows now. setItems
 * replaces the whole list and redraws every row, while TransactionCancelHandler changes items in
 * place through getItem and refreshes just one row.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachMoneyViewModel;

/**
 * The row of a message's attachments: one cell per attachment, named; a tap or a long press
 * reports its position to the listener. A money transfer's cell reports a tap to the money
 * listener instead.
 */
public class AttachmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onAttachClicked(int position);

        /**
         * A long press: the actions on the attachment (save, share, open).
         */
        void showAttachPreview(int position);
    }

    private final Context context;
    private final Listener listener;
    private final View.OnClickListener attachClickHandler;
    private final List<Object> items = new ArrayList<>();
    private AttachMoneyViewHolder.ClickListener moneyClickListener;

    /**
     * account and location are accepted but not kept; the items are copied into the adapter's own
     * list, so later changes to the caller's list show only after setItems.
     */
    public AttachmentsAdapter(Context context, List<?> items, String account, Listener listener,
            View.OnClickListener attachClickHandler, AttachLocation location) {
        this.context = context;
        this.listener = listener;
        this.attachClickHandler = attachClickHandler;
        this.items.addAll(items);
    }

    public void setMoneyClickListener(AttachMoneyViewHolder.ClickListener moneyClickListener) {
        this.moneyClickListener = moneyClickListener;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it must also notify the
     * adapter.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * Clears and refills the same list object, so a list got earlier from getItems sees the new
     * items; notifyDataSetChanged then rebinds every row.
     */
    public void setItems(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every viewType gets the same bare TextView; setPadding takes raw pixels, so the 16 and 8
        // do not scale with screen density.
        TextView view = new TextView(parent.getContext());
        view.setPadding(16, 8, 16, 8);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        ((TextView) holder.itemView).setText(item instanceof AttachInformation
                ? ((AttachInformation) item).getName() : String.valueOf(item));
        // Money items get only the money listener; the long press is cleared because a recycled
        // holder may still carry the listener of an attachment bound to it before.
        if (item instanceof AttachMoneyViewModel) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moneyClickListener != null) {
                        // The position is read at tap time and is passed on as is, even when it is
                        // NO_POSITION (-1) during an update.
                        moneyClickListener.onClick(holder.getAdapterPosition());
                    }
                }
            });
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAttachClicked(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.showAttachPreview(holder.getAdapterPosition());
                }
                // The long press is consumed only when a listener got it; with no listener it
                // falls through to the view's default handling.
                return listener != null;
            }
        });
    }
}
