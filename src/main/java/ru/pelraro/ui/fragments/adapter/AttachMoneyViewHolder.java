/*
 * Holds the callback that gets the adapter position of a tapped money-transfer cell.
 */
package ru.pelraro.ui.fragments.adapter;

public class AttachMoneyViewHolder {
    public interface ClickListener {
        public void onClick(int position);
    }
}
