package ru.pelraro.ui.readmail;

import java.util.ArrayList;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment;

/**
 * The read screen over the headers of a folder list: those the list passes in
 * {@link #EXTRA_HEADERS}, or just the opened one.
 */
public class FolderReadActivity extends ReadActivity {

    public static final String EXTRA_HEADERS = "extra_folder_headers";

    @Override
    protected HeadersAccessorFragment createHeadersAccessor(HeaderInfo header) {
        ArrayList<HeaderInfo> headers = getIntent().getParcelableArrayListExtra(EXTRA_HEADERS);
        if (headers == null) {
            headers = new ArrayList<>();
            headers.add(header);
        }
        return HeadersAccessorFragment.newInstance(headers);
    }
}
