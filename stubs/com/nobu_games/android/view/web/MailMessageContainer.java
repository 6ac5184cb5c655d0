package com.nobu_games.android.view.web;

import ru.pelraro.toolbar.scrolling.ActionModeHelper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MailMessageContainer extends FrameLayout {
    public interface ClickListener {
    }

    public int getScrollContainerY() {
        throw new UnsupportedOperationException();
    }

    public void setContentHeight(int a) {
    }

    public int getContentHeight() {
        throw new UnsupportedOperationException();
    }

    public int getMaxScrollContainerY() {
        throw new UnsupportedOperationException();
    }

    public void setScrollListener(ScrollRegistry scrollRegistry) {
    }

    public void setNeedDrawBody(boolean a) {
    }

    public MailWebView getWebView() {
        throw new UnsupportedOperationException();
    }

    public void setHeader(ViewGroup viewGroup) {
    }

    public Object setClickListener(ClickListener clickListener) {
        throw new UnsupportedOperationException();
    }

    public void setToolbarAnimator(ActionModeHelper actionModeHelper) {
    }

    public void setFooter(Object a) {
    }
}
