/*
 * Marks each money item with the given transaction id as cancelled and redraws its row.
 */
package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.content.AttachMoneyViewModel;

/**
 * A money transfer of the attachments list was cancelled: its item says so.
 */
public class TransactionCancelHandler {
    public void cancel(AttachmentsAdapter attachAdapter, String transactionId) {
        // A null adapter ends the loop before the first item, so nothing changes.
        for (int i = 0; attachAdapter != null && i < attachAdapter.getItemCount(); i++) {
            Object item = attachAdapter.getItem(i);
            // Every matching item is marked, not only the first; the status is set on the item's
            // money object, so the change lives in the adapter's own list.
            if (item instanceof AttachMoneyViewModel && ((AttachMoneyViewModel) item).getId().equals(transactionId)) {
                ((AttachMoneyViewModel) item).getMoney().setStatus(AttachMoney.Status.CANCELLED);
                attachAdapter.notifyItemChanged(i);
            }
        }
    }
}
