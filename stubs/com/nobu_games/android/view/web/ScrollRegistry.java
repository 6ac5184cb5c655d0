/*
 * Stand-in for com.nobu_games.android.view.web.ScrollRegistry, part of a vendored web-view
 * library that can't be had: listeners registered per position are told of every scroll of the
 * message container until they answer STOP_LISTENING.
 */
package com.nobu_games.android.view.web;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScrollRegistry {

    public enum Position {
        MESSAGE_SHOWED, ITALIA_AD, TOP_AD_BLOCK, BOTTOM_AD_BLOCK, TOOLBAR
    }

    public enum ListenerState {
        LISTENING, STOP_LISTENING
    }

    public interface OnScrollListener {
        ListenerState onScrolled(MailMessageContainer container, int scrollTop, int scrollBottom);
    }

    private final Map<Position, List<OnScrollListener>> listeners = new EnumMap<>(Position.class);

    public void register(Position position, OnScrollListener listener) {
        List<OnScrollListener> list = listeners.get(position);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(position, list);
        }
        list.add(listener);
    }

    /**
     * Tells every listener of the container's current visible range.
     */
    public void invalidate(MailMessageContainer container) {
        int top = container.getScrollContainerY();
        int bottom = top + container.getHeight();
        for (List<OnScrollListener> list : listeners.values()) {
            for (Iterator<OnScrollListener> it = list.iterator(); it.hasNext(); ) {
                if (it.next().onScrolled(container, top, bottom) == ListenerState.STOP_LISTENING) {
                    it.remove();
                }
            }
        }
    }
}
