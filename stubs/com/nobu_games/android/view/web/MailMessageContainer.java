/*
 * Stand-in for com.nobu_games.android.view.web.MailMessageContainer, part of a vendored web-view
 * library that can't be had: one vertical scroll of header, message web view and footer, whose
 * scrolls go to a ScrollRegistry.
 */
package com.nobu_games.android.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import ru.pelraro.toolbar.scrolling.ActionModeHelper;

public class MailMessageContainer extends FrameLayout {

    public interface ClickListener {
        void onClicked();
    }

    private final ScrollView scrollView;
    private final FrameLayout headerSlot;
    private final FrameLayout footerSlot;
    private final MailWebView webView;
    private ScrollRegistry scrollRegistry;
    private ClickListener clickListener;
    private ActionModeHelper toolbarAnimator;
    private int contentHeight;

    public MailMessageContainer(Context context) {
        this(context, null);
    }

    public MailMessageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headerSlot = new FrameLayout(context);
        webView = new MailWebView(context);
        footerSlot = new FrameLayout(context);
        column.addView(headerSlot, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(footerSlot, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView.addView(column);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                if (scrollRegistry != null) {
                    scrollRegistry.invalidate(MailMessageContainer.this);
                }
            }
        });
        webView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClicked();
                }
            }
        });
    }

    public MailWebView getWebView() {
        return webView;
    }

    public void setHeader(ViewGroup header) {
        headerSlot.removeAllViews();
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        headerSlot.addView(header);
    }

    public void setFooter(View footer) {
        footerSlot.removeAllViews();
        if (footer != null) {
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            footerSlot.addView(footer);
        }
    }

    public void setScrollListener(ScrollRegistry registry) {
        scrollRegistry = registry;
    }

    public void setNeedDrawBody(boolean needDrawBody) {
        webView.setWillNotDraw(!needDrawBody);
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setToolbarAnimator(ActionModeHelper animator) {
        toolbarAnimator = animator;
    }

    public int getScrollContainerY() {
        return scrollView.getScrollY();
    }

    public int getMaxScrollContainerY() {
        View column = scrollView.getChildAt(0);
        return Math.max(0, column.getHeight() - scrollView.getHeight());
    }

    public void setContentHeight(int height) {
        contentHeight = height;
    }

    public int getContentHeight() {
        return contentHeight;
    }
}
