package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * Pages over the headers of the read screen, one MailViewFragment each, and keeps which header
 * is current. A change of the headers list reaches the pager's observers.
 */
public class MailPagerAdapter extends FragmentStatePagerAdapter {

    private final MailAdapterWrapper headersAdapter;
    private final HeadersAccessorFragment.HeadersLoader loader;
    private final Runnable onHeadersChanged = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };
    private HeaderInfo currentHeader;

    public MailPagerAdapter(Context context, FragmentManager fragmentManager, HeaderInfo currentHeader,
            MailAdapterWrapper headersAdapter, HeadersAccessorFragment headersAccessor) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.headersAdapter = headersAdapter;
        this.currentHeader = currentHeader;
        this.loader = headersAccessor.getHeadersLoader();
        loader.addListener(onHeadersChanged);
    }

    public MailAdapterWrapper getHeadersAdapter() {
        return headersAdapter;
    }

    private List<HeaderInfo> headers() {
        return headersAdapter.getInnerAdapter().getHeaders();
    }

    public int getHeadersCount() {
        return headers().size();
    }

    public HeaderInfo getHeader(int position) {
        return headers().get(position);
    }

    @Override
    public int getCount() {
        return getHeadersCount();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The page of the header that the screen shows is the primary one: it renders its body at once.
        HeaderInfo header = getHeader(position);
        return MailViewFragment.newInstance(header, header.getMailMessageId().equals(getCurrentHeaderId()));
    }

    /**
     * Pages follow the headers, so a page whose header moved or went is rebuilt.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof MailViewFragment) {
            HeaderInfo header = ((MailViewFragment) object).getHeaderInfo();
            int position = header == null ? -1 : getPosition(header.getMailMessageId());
            return position < 0 ? POSITION_NONE : position;
        }
        return POSITION_NONE;
    }

    public void setCurrentHeader(HeaderInfo header) {
        currentHeader = header;
        headersAdapter.getInnerAdapter().getStateHolder()
                .setCurrentHeaderId(header == null ? null : header.getMailMessageId());
    }

    public String getCurrentHeaderId() {
        return currentHeader == null ? null : currentHeader.getMailMessageId();
    }

    /**
     * The position of the header with this id, or -1 when it is not among the headers.
     */
    public int getPosition(String mailMessageId) {
        List<HeaderInfo> list = headers();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMailMessageId().equals(mailMessageId)) {
                return i;
            }
        }
        return -1;
    }

    public int getCurrentHeaderIndex() {
        return getPosition(getCurrentHeaderId());
    }

    public void release() {
        loader.removeListener(onHeadersChanged);
    }
}
