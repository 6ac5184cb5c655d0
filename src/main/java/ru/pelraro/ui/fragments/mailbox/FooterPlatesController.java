package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The footer under a message: a column of plates, one per plate type, added and removed as
 * the message's parts arrive.
 */
public class FooterPlatesController<T> {

    private final LinearLayout footer;
    private final Map<T, View> plates = new LinkedHashMap<>();
    private int replyMenuHeight;

    public FooterPlatesController(Activity activity, Object host) {
        footer = new LinearLayout(activity);
        footer.setOrientation(LinearLayout.VERTICAL);
    }

    public View getFooterView() {
        return footer;
    }

    public View getView() {
        return footer;
    }

    /**
     * A plate of a type shown already is replaced where it is; a new one goes last.
     */
    public void addPlate(View view, T type) {
        int index = plates.containsKey(type) ? footer.indexOfChild(plates.get(type)) : -1;
        removePlate(type);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        plates.put(type, view);
        footer.addView(view, index);
    }

    public void setView(View view, T type) {
        addPlate(view, type);
    }

    public void removePlate(T type) {
        View view = plates.remove(type);
        if (view != null) {
            footer.removeView(view);
        }
    }

    public boolean isShown(T type) {
        View view = plates.get(type);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public int getTop(T type) {
        View view = plates.get(type);
        return view == null ? 0 : footer.getTop() + view.getTop();
    }

    public int getHeight(T type) {
        View view = plates.get(type);
        return view == null ? 0 : view.getHeight();
    }

    public void setMinHeight(int height) {
        footer.setMinimumHeight(height);
    }

    public void setReplyMenuHeight(int height) {
        replyMenuHeight = height;
        footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(), footer.getPaddingRight(), height);
    }

    public void setBottomPadding(int padding) {
        footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(), footer.getPaddingRight(), replyMenuHeight + padding);
    }

    public void setBottomOffset(int offset) {
        setBottomPadding(offset);
    }

    /**
     * The bounds of a view of the footer, in the footer's coordinates.
     */
    public void getPlateBounds(View view, RectF bounds) {
        bounds.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * A banner in the footer came on screen.
     */
    public void onBannerShown(View view, RectF visible) {
    }
}
