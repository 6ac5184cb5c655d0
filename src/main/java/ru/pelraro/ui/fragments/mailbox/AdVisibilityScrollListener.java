/*
 * A scroll listener for the message container that answers every scroll with
 * ListenerState.LISTENING, whatever the scroll range. It keeps none of its constructor arguments,
 * and computeBounds leaves the given rectangle as it is.
 */
package ru.pelraro.ui.fragments.mailbox;

import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.ScrollRegistry;
import ru.pelraro.data.entities.AdLocation;
import android.graphics.RectF;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.AdViewTracker;
import android.content.Context;

public class AdVisibilityScrollListener implements ScrollRegistry.OnScrollListener {
    @Override
    public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int scrollTop, int scrollBottom) {
        return ScrollRegistry.ListenerState.LISTENING;
    }

    public AdVisibilityScrollListener(Context context, AdLocation.Type type, AdViewTracker adViewTracker) {
    }

    void computeBounds(BannersAdapter.BannerHolder holder, RectF bounds) {
    }
}
