package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.data.entities.Attach;

public class AttachListItem extends Attach {
}
