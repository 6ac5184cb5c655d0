package ru.pelraro.ui.fragments.adapter;

public class AttachListItem extends Attach {
}
