/*
 * A frame layout made from a context alone, which also takes a divider alignment through
 * setDividerAlignment.
 */
package ru.pelraro.ui.fragments.view;

public class MailsBannerView extends android.widget.FrameLayout {
    public MailsBannerView(android.content.Context context) {
        super(context);
    }

    public void setDividerAlignment(AbstractMailsItemView.DividerAlignment dividerAlignment) {
    }
}
