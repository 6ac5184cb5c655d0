package ru.pelraro.ui.fragments.adapter;

import java.util.List;
import androidx.recyclerview.widget.RecyclerView;

public class AttachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Object getItem(int a) {
        throw new UnsupportedOperationException();
    }

    public void setItems(List list) {
    }

    public List getItems() {
        throw new UnsupportedOperationException();
    }
}
