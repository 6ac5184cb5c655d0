package ru.pelraro.data.entities;

import androidx.fragment.app.FragmentActivity;

public class MailBoxFolder {
    public String getName(FragmentActivity fragmentActivity) {
        throw new UnsupportedOperationException();
    }
}
