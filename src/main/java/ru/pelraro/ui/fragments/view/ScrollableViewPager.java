package ru.pelraro.ui.fragments.view;

import androidx.viewpager.widget.ViewPager;

public class ScrollableViewPager extends ViewPager {
}
