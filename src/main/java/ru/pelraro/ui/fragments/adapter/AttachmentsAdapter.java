package ru.pelraro.ui.fragments.adapter;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import java.util.List;
import androidx.fragment.app.FragmentActivity;

public class AttachmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Listener {
        public void onAttachClicked(int position);
    }

    public AttachmentsAdapter(FragmentActivity fragmentActivity, List list, String u, MailViewFragment mailViewFragment, OnClickListener onClickListener, AttachLocation attachLocation) {
    }

    public interface OnClickListener {
    }

    public Object getItem(int a) {
        throw new UnsupportedOperationException();
    }

    public void setItems(List list) {
    }

    public boolean getItemCount() {
        throw new UnsupportedOperationException();
    }

    public List getItems() {
        throw new UnsupportedOperationException();
    }
}
