package ru.pelraro.ui.fragments.adapter;

public class SmartReplyItemDecoration {
    public SmartReplyItemDecoration(int a0, int b1) {
    }
}
