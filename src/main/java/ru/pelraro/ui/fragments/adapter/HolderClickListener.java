package ru.pelraro.ui.fragments.adapter;

public interface HolderClickListener<T, U> {
}
