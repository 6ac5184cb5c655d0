package ru.pelraro.ui;

import androidx.appcompat.widget.Toolbar;

public class CustomToolbar extends Toolbar {
}
