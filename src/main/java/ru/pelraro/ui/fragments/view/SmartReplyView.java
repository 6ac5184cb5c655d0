package ru.pelraro.ui.fragments.view;

import androidx.recyclerview.widget.RecyclerView;

public class SmartReplyView extends RecyclerView {
}
