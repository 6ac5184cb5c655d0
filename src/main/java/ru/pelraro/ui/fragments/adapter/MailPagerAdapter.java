package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment;
import androidx.fragment.app.FragmentManager;
import android.content.Context;
import ru.pelraro.logic.header.HeaderInfo;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MailPagerAdapter extends FragmentStatePagerAdapter {
    public String getCurrentHeaderId() {
        throw new UnsupportedOperationException();
    }

    public int getPosition(String s) {
        throw new UnsupportedOperationException();
    }

    public Object getHeadersAdapter() {
        throw new UnsupportedOperationException();
    }

    public int getCurrentHeaderIndex() {
        throw new UnsupportedOperationException();
    }

    public void release() {
    }

    public Object getHeadersCount() {
        throw new UnsupportedOperationException();
    }

    public HeaderInfo getHeader(int a) {
        throw new UnsupportedOperationException();
    }

    public void setCurrentHeader(HeaderInfo headerInfo) {
    }

    public MailPagerAdapter(Context context, FragmentManager fragmentManager, HeaderInfo headerInfo, MailAdapterWrapper mailAdapterWrapper, HeadersAccessorFragment headersAccessorFragment) {
    }
}
