package ru.pelraro.ui.fragments.adapter;

import androidx.fragment.app.FragmentActivity;

public class AttachmentsItemDecoration {
    public AttachmentsItemDecoration(FragmentActivity fragmentActivity) {
    }
}
