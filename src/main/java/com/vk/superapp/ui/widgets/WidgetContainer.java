package com.vk.superapp.ui.widgets;

import java.util.List;

/**
 * A widget that holds other widgets (items).
 */
public interface WidgetContainer<T> {
    List<T> getInternalWidgets();
}
