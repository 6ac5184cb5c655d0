package com.nobu_games.android.view.web;

public class ScrollRegistry {
    public enum ListenerState {
        ;
    }

    public interface OnScrollListener {
    }

    public enum Position {
        ;
    }

    public void invalidate(MailMessageContainer mailMessageContainer) {
    }
}
