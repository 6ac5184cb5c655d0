package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.logic.header.HeaderInfo;

/**
 * A view-less fragment that holds the headers the read screen pages over, and survives the
 * screen's recreation. It provides the headers and loads more of them.
 */
public class HeadersAccessorFragment extends Fragment {

    private static final String ARG_HEADERS = "headers";

    /**
     * The headers the pager shows, in list order.
     */
    public interface HeadersProvider {
        List<HeaderInfo> getHeaders();
    }

    /**
     * Loads the headers; listeners hear of every change of the list.
     */
    public interface HeadersLoader {
        void loadHeaders();

        void addListener(Runnable onChanged);

        void removeListener(Runnable onChanged);
    }

    private final List<HeaderInfo> headers = new ArrayList<>();
    private final List<Runnable> listeners = new ArrayList<>();

    private final HeadersProvider provider = new HeadersProvider() {
        @Override
        public List<HeaderInfo> getHeaders() {
            return Collections.unmodifiableList(headers);
        }
    };

    private final HeadersLoader loader = new HeadersLoader() {
        @Override
        public void loadHeaders() {
            HeadersAccessorFragment.this.loadHeaders();
        }

        @Override
        public void addListener(Runnable onChanged) {
            listeners.add(onChanged);
        }

        @Override
        public void removeListener(Runnable onChanged) {
            listeners.remove(onChanged);
        }
    };

    public static HeadersAccessorFragment newInstance(ArrayList<HeaderInfo> headers) {
        HeadersAccessorFragment fragment = new HeadersAccessorFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_HEADERS, headers);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes the headers given at creation and tells the listeners.
     */
    public void loadHeaders() {
        if (headers.isEmpty() && getArguments() != null) {
            ArrayList<HeaderInfo> given = getArguments().getParcelableArrayList(ARG_HEADERS);
            if (given != null) {
                headers.addAll(given);
            }
        }
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }

    public HeadersProvider getHeadersProvider() {
        return provider;
    }

    public HeadersLoader getHeadersLoader() {
        return loader;
    }
}
